/*
 * Fills the status, precheck, confirmed wait-time and per-day wait-time caches for a list of
 * airports in the background, then tells a listener it is done. FetchDataTask starts a request for
 * each airport and each kind whose cache entry is empty and whose bit is set in the flag;
 * otherwise it advances that kind's counter at once. Each completion callback stores a non-null
 * value, empty when the fetch gave nothing, and advances the counter the handler passes back.
 * doInBackground polls the shared Counters every 10 ms and reports progress until they report
 * finished or 10 seconds pass.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache;
import gov.welsarix.tsa.mytsa.cache.AirportWaitTimeCache;
import gov.welsarix.tsa.mytsa.cache.FaaStatusCache;
import gov.welsarix.tsa.mytsa.cache.WaitTimeCache;
import gov.welsarix.tsa.mytsa.helpers.Helper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportPrecheckTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportStatusTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportWaitTimeTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnFetchDataTask;
import gov.welsarix.tsa.mytsa.interfaces.OnWaitTimesTaskComplete;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.AirportWaitTime;
import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;
import gov.welsarix.tsa.mytsa.models.Counters;
import gov.welsarix.tsa.mytsa.models.FaaStatus;
import gov.welsarix.tsa.mytsa.models.MutableInteger;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FetchDataHandler {
    public static final String TAG = "FetchDataHandler";

    /**
     * Bits 0 to 4 are all set (binary 11111); fetch() reads bits 0, 2, 3 and 4, one per cache.
     */
    public static final int FETCH_ALL = 31;
    public static final int OPERATIONS = 5;
    /**
     * Upper bound on the polling loop in doInBackground; onPostExecute calls the listener the same
     * way whether the loop finished or timed out.
     */
    private static final int MAX_FETCH_TIME_MS = 10000;

    private FetchDataHandler() {
        throw new IllegalStateException("FetchDataHandler Utility class");
    }

    public static void fetch(final OnFetchDataTask onFetchDataTask, final List<Airport> airportList, final int flag) {
        new FetchDataTask(onFetchDataTask, airportList, flag).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class FetchDataTask extends AsyncTask<Void, Integer, Boolean>
            implements OnAirportStatusTaskComplete, OnAirportPrecheckTaskComplete, OnWaitTimesTaskComplete, OnAirportWaitTimeTaskComplete {
        /**
         * Weak, so a running task does not keep the listener alive; each callback skips the
         * listener once it has been collected.
         */
        private WeakReference<OnFetchDataTask> onFetchDataTask;
        private List<Airport> airportList;
        private Counters counters = new Counters();
        private int flag;

        FetchDataTask(OnFetchDataTask onFetchDataTask, List<Airport> airportList, int flag) {
            this.onFetchDataTask = new WeakReference<>(onFetchDataTask);
            this.airportList = airportList;
            this.flag = flag;
        }

        /**
         * fetch() only starts the work, so the loop then waits on the counters that the callbacks
         * advance, with the list size as their limit. A null list returns false before anything is
         * fetched.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            if (airportList == null) {
                return false;
            }

            int max = airportList.size();
            counters.setLimit(max);

            fetch();

            long start = System.currentTimeMillis();

            while (!counters.isFinished()) {
                try {
                    Thread.sleep(10);
                    publishProgress(counters.getFinishedCount());
                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                    Thread.currentThread().interrupt();
                }

                long end = System.currentTimeMillis();

                if ((end - start) > MAX_FETCH_TIME_MS) {
                    return false;
                }
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            if (onFetchDataTask.get() != null) {
                onFetchDataTask.get().onFetchDataTaskInProgress((int) progress[0]);
            }
        }

        /**
         * Runs whether the counters finished or the time limit passed.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (onFetchDataTask.get() != null) {
                onFetchDataTask.get().onFetchDataTaskComplete();
            }
        }

        /**
         * Example: flag 5 (binary 101) with bit 2 gives mask 4, and 4 & 5 = 4, so this returns
         * false and that kind is fetched; bit 3 gives mask 8, and 8 & 5 = 0, so it returns true
         * and that kind is skipped.
         */
        private boolean isBitNotSet(int bit) {
            int mask = 1 << bit;

            return (mask & flag) == 0;
        }

        private void fetch() {
            // Handed to the status, precheck and wait-time handlers. With an unbounded queue, a
            // ThreadPoolExecutor keeps to its single core thread and queues the rest; the core
            // timeout lets that thread end after one idle second.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 9, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
            executor.allowCoreThreadTimeOut(true);

            // For each kind, the code either starts a request, whose callback increments the
            // counter, or increments the counter here. Null entries are skipped.
            for (Airport airport : airportList) {
                if (airport == null) {
                    continue;
                }

                if (FaaStatusCache.getInstance().get(airport.getShortcode()) == null && !isBitNotSet(0)) {
                    AirportStatusHandler.getInstance().getAirportStatus(this, airport.getShortcode(), counters.getStatusCounter(), executor);

                    // A placeholder is stored as soon as the request is started, so a second fetch
                    // before the reply sees a non-null entry and does not request this airport
                    // again; the status callback overwrites it.
                    FaaStatusCache.getInstance().set(airport.getShortcode(), new FaaStatus());
                } else {
                    counters.getStatusCounter().increment();
                }

                // Precheck and per-day wait times are cached under the airport code, a '+' and
                // today's day string, so each day has its own entry.
                String day = airport.getShortcode() + "+" + Helper.getDayString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

                if (AirportPrecheckCache.getInstance().get(day) == null && !isBitNotSet(2)) {
                    AirportPrecheckHandler.getInstance().getPrecheck(this, airport.getShortcode(), counters.getPrecheckCounter(), executor);
                } else {
                    counters.getPrecheckCounter().increment();
                }

                if (WaitTimeCache.getInstance().get(airport.getShortcode()) == null && !isBitNotSet(3)) {
                    WaitTimesHandler.getInstance().get(this, null, airport.getShortcode(), counters.getWaitTimeCounter(), executor);
                } else {
                    counters.getWaitTimeCounter().increment();
                }

                // This handler gets no executor, and its result comes through the lambda rather
                // than through this task as listener.
                if (AirportWaitTimeCache.Companion.getInstance().get(day) == null && !isBitNotSet(4)) {
                    String dayOfTheWeek = Helper.getDayString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

                    // With no day string, nothing is requested for this airport.
                    if (dayOfTheWeek != null) {
                        // A failed fetch comes back as null: it is kept as an empty entry of this airport.
                        String code = airport.getShortcode();
                        AirportWaitTimeHandler.Companion.getAirportWaitTime(code, dayOfTheWeek, (airportWaitTime, counter) -> onAirportWaitTimeTaskComplete(
                                airportWaitTime != null ? airportWaitTime : new AirportWaitTime(code, "", 0, "", java.util.Collections.emptyMap()), counter), counters.getAirportWaitTimeCounter());
                    }
                } else {
                    counters.getAirportWaitTimeCounter().increment();
                }
            }
        }

        /**
         * A null status is cached as an empty FaaStatus so the entry stays filled; the counter
         * incremented is the one fetch() handed out.
         */
        @Override
        public void onAirportStatusTaskComplete(final String iataCode, final FaaStatus faaStatus, MutableInteger counter) {
            FaaStatusCache.getInstance().set(iataCode, (faaStatus != null) ? faaStatus : new FaaStatus());

            counter.increment();
        }

        /**
         * The day key is recomputed when the reply arrives, so a reply that lands after midnight
         * is filed under the new day.
         */
        @Override
        public void onAirportPrecheckTaskComplete(String iataCode, String precheck, MutableInteger counter) {
            String day = iataCode + "+" + Helper.getDayString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

            AirportPrecheckCache.getInstance().set(day, (precheck != null) ? precheck : "");

            counter.increment();
        }

        @Override
        public void onGetWaitTimesTaskComplete(View view, String iataCode, ConfirmedWaitTimes confirmedWaitTimes, MutableInteger counter) {
            WaitTimeCache.getInstance().set(iataCode, (confirmedWaitTimes != null) ? confirmedWaitTimes : new ConfirmedWaitTimes());

            counter.increment();
        }

        /**
         * A failed request caches empty wait times and still advances the counter, so the polling
         * loop is not left waiting on it.
         */
        @Override
        public void onErrorGettingWaitTimes(View view, String iataCode, MutableInteger counter) {
            WaitTimeCache.getInstance().set(iataCode, new ConfirmedWaitTimes());

            counter.increment();
        }

        @Override
        public void onAirportWaitTimeTaskComplete(AirportWaitTime airportWaitTime, MutableInteger counter) {

            // A null result still yields a model to cache and a counter increment.
            if (airportWaitTime == null) {
                airportWaitTime = new AirportWaitTime();
            }

            // Uses the day-suffixed key fetch() looks this cache up by.
            String day = airportWaitTime.getAirportCode() + "+" + Helper.getDayString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

            AirportWaitTimeCache.Companion.getInstance().set(day, airportWaitTime);

            counter.increment();
        }
    }
}
