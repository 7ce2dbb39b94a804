/*
 * Backs the airport dashboard list: it picks a card type for each row, inflates and binds the
 * matching view holder, and applies drag reordering and swipe removal to the saved favourite list.
 * Outside edit mode each row's type comes from the views list; the closest airport row switches to
 * the location card when the device is within that airport's checkpoint distance. Airport cards
 * are filled from the shared caches (PreCheck hours, FAA status, confirmed wait times), and a
 * cache miss starts a WaitTimesHandler request that calls back into the holder. In edit mode the
 * list shows a reorder message followed by compact cards from the parent's mixed list. Reordering
 * and removal rewrite MyAirportsHelper and then notify the RecyclerView, so the stored order and
 * the screen change together.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache;
import gov.welsarix.tsa.mytsa.cache.AirportWaitTimeCache;
import gov.welsarix.tsa.mytsa.cache.FaaStatusCache;
import gov.welsarix.tsa.mytsa.cache.WaitTimeCache;
import gov.welsarix.tsa.mytsa.enums.AirportDashboardViewTypes;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.handlers.CheckpointWaitTimePostingHandler;
import gov.welsarix.tsa.mytsa.handlers.WaitTimesHandler;
import gov.welsarix.tsa.mytsa.helpers.AirportWaitTimeHelper;
import gov.welsarix.tsa.mytsa.helpers.CheckpointWaitTimeHelper;
import gov.welsarix.tsa.mytsa.helpers.DateHelper;
import gov.welsarix.tsa.mytsa.helpers.FaaStatusHelper;
import gov.welsarix.tsa.mytsa.helpers.Helper;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.helpers.PrecheckHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnCheckpointWaitTimePostingDBComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass;
import gov.welsarix.tsa.mytsa.interfaces.OnReportWaitTimeModalClicked;
import gov.welsarix.tsa.mytsa.interfaces.OnWaitTimesTaskComplete;
import gov.welsarix.tsa.mytsa.modals.CheckpointWaitModal;
import gov.welsarix.tsa.mytsa.modals.ReportWaitTimeErrorModal;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.AirportWaitTime;
import gov.welsarix.tsa.mytsa.models.AirportWaitTimeData;
import gov.welsarix.tsa.mytsa.models.CheckpointWaitTimePosting;
import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;
import gov.welsarix.tsa.mytsa.models.FaaStatus;
import gov.welsarix.tsa.mytsa.models.MutableInteger;
import gov.welsarix.tsa.mytsa.services.LocationService;
import gov.welsarix.tsa.mytsa.views.CustomFontTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Manages the Recycler View - Airport home screen
 */
class DashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Airports shown as favourite cards; onBindViewHolder reads it by adapter position, shifted by
     * one when a closest airport is present.
     */
    List<Airport> airportList;
    /**
     * Card type for each adapter position outside edit mode; getItemCount returns its size in that
     * mode, so it must stay in step with airportList and closestAirport.
     */
    List<AirportDashboardViewTypes> views;
    /**
     * Airport nearest the user, or null. Its card is bound separately from airportList, it cannot
     * start edit mode by long press, and its click always opens details index 0.
     */
    Airport closestAirport;

    /**
     * Owning fragment; holders use it for the location, connectivity, analytics events, navigation
     * and the edit mode flag.
     */
    private HomeSummaryFragment parent;
    private enum viewTypes {
        AIRPORT(0),
        LOCATION_AIRPORT(1),
        CLOSEST_AIRPORT_HEADER(2),
        FAVORITES_HEADER(3),
        LOCATION_OFF(4),
        NO_AIRPORT_TO_SHOW(5),
        COMPRESSED_AIRPORT(6),
        REORDER_MESSAGE(7);

        private int value;

        viewTypes(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Full airport card. It shows the distance, PreCheck state, FAA status and crowd wait times,
     * and is also the listener for the asynchronous wait time lookup it starts on a cache miss.
     */
    @SuppressWarnings("WeakerAccess")
    class AirportViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener, OnWaitTimesTaskComplete {
        CardView mCardView;
        Context context;
        Airport airport;

        TextView airportCodeTextView;
        TextView airportNameTextView;
        TextView precheckTextView;
        TextView airportStatusDescription;
        TextView distanceTextView;
        ImageView airportStatusImageView;
        TextView waitTimeBucket;
        TextView numberOfConfirmations;
        TextView reportedWaitTimeStatus;
        CustomFontTextView confirmButton;
        Group reportedWaitTimeGroup;
        Group waitTimeGroup;
        TextView waitTimeValue;

        /**
         * Looks up each child view once, so rebinding a recycled card does no view searches.
         */
        AirportViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
            // The application context outlives the card; this line needs the fragment to be
            // attached to an activity when the holder is created.
            context = parent.getActivity().getApplicationContext();
            airportCodeTextView = cv.findViewById(R.id.home_airport_airport_shortcode);
            airportNameTextView = cv.findViewById(R.id.home_airport_name);
            precheckTextView = cv.findViewById(R.id.home_precheck_lanes_status);
            airportStatusDescription = cv.findViewById(R.id.home_airport_status);
            distanceTextView = cv.findViewById(R.id.distance_text_view);
            airportStatusImageView = cv.findViewById(R.id.home_airport_status_image);
            waitTimeBucket = cv.findViewById(R.id.home_wait_time_bucket);
            numberOfConfirmations = cv.findViewById(R.id.home_number_of_confirmations);
            reportedWaitTimeStatus = cv.findViewById(R.id.reported_wait_time_status);
            confirmButton = cv.findViewById(R.id.home_confirm_button);
            reportedWaitTimeGroup = cv.findViewById(R.id.reported_wait_time_group);
            waitTimeGroup = cv.findViewById(R.id.wait_time_group);
            waitTimeValue = cv.findViewById(R.id.wait_time_value);

            cv.setOnClickListener(this);
        }

        /**
         * Binding order: the long press and distance first, then the text, PreCheck, FAA status,
         * and last the wait times, which may finish later through the callback.
         */
        public void bindAirport(Airport airport) {

            if (airport == null)
                return;

            this.airport = airport;

            // Returning false for the closest airport leaves the long press unhandled, so that
            // card never starts reorder mode. Every other card starts edit mode and consumes the
            // event.
            mCardView.setOnLongClickListener((view) -> {
                if (closestAirport != null && airport.getShortcode().equals(closestAirport.getShortcode()))
                    return false;

                parent.enterEditMode();
                return true;
            });

            // With no known location the distance text is not touched, so a recycled card can keep
            // the text from its earlier binding.
            if (parent.getLocation() != null) {
                // At most one decimal digit and no separator for whole numbers: 12.34 prints as
                // "12.3 mi" and 5.0 as "5 mi".
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(1);
                df.setDecimalSeparatorAlwaysShown(false);
                double distance = LocationHelper.getDistance(parent.getLocation().getLatitude(),
                        parent.getLocation().getLongitude(),
                        airport);
                if (distanceTextView != null)
                    distanceTextView.setText(String.format("%s mi", df.format(distance)));
            }

            airportCodeTextView.setText(airport.getShortcode());
            airportNameTextView.setText(airport.getName());

            Calendar calendar = DateHelper.getCurrentDateTime(airport.getShortcode());
            if (airport.getPrecheck()) {
                // PreCheck hours are cached per airport and weekday under the key "shortcode+day".
                // The weekday comes from the calendar DateHelper returns for this airport, not
                // from the device clock.
                String precheckKey = airport.getShortcode() + "+" + Helper.getDayString(calendar.get(Calendar.DAY_OF_WEEK));
                if (PrecheckHelper.checkPrecheck(AirportPrecheckCache.getInstance().get(precheckKey))) {
                    precheckTextView.setText(context.getString(R.string.open));
                    precheckTextView.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    precheckTextView.setText(context.getString(R.string.closed));
                    precheckTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
                }
            } else {
                precheckTextView.setText(context.getString(R.string.dashboard_airport_does_not_have_precheck));
                precheckTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            // The faa_status_circle resource is cast to GradientDrawable so it can be recoloured
            // in code.
            GradientDrawable statusCircle = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.faa_status_circle);
            // Drawables loaded from the same resource share their state, so without mutate()
            // setting this card's colour would also recolour every other card's status circle.
            statusCircle.mutate();

            // A missing or invalid status is shown as grey "does not report". Only a valid,
            // delayed status uses the severity colour from FaaStatusHelper.
            FaaStatus status = FaaStatusCache.getInstance().get(airport.getShortcode());
            if (status != null && status.isValid()) {
                if (status.isDelayed()) {
                    statusCircle.setColor(ContextCompat.getColor(context, FaaStatusHelper.getStatusCircleColor(status)));
                    airportStatusDescription.setText(context.getString(R.string.dashboard_faa_reports_a_delay_of_any_severity));
                } else {
                    statusCircle.setColor(ContextCompat.getColor(context, R.color.ic_no_delay_green));
                    airportStatusDescription.setText(context.getString(R.string.dashboard_faa_reports_no_delays));
                }
            } else {
                statusCircle.setColor(ContextCompat.getColor(context, R.color.ic_unknown_delay_grey));
                airportStatusDescription.setText(R.string.dashboard_faa_does_not_report_for_the_airport);
            }
            airportStatusImageView.setImageDrawable(statusCircle);

            // A cached entry, including an empty one stored after a failed fetch, is drawn at
            // once. Only a true miss starts a network request, which answers through
            // onGetWaitTimesTaskComplete.
            ConfirmedWaitTimes confirmedWaitTimes = WaitTimeCache.getInstance().get(airport.getShortcode());
            if (confirmedWaitTimes == null)
                WaitTimesHandler.getInstance().get(this, mCardView, airport.getShortcode(), null);
            else
                setConfirmedWaitTimes(confirmedWaitTimes);
        }

        /**
         * The result is cached before any check, so other cards for the same airport skip the
         * request. A null response is cached as an empty ConfirmedWaitTimes, which later renders
         * as "no reports" and is not fetched again.
         */
        @Override
        public void onGetWaitTimesTaskComplete(View view, String shortcode, ConfirmedWaitTimes response, MutableInteger status) {
            if (response == null)
                response = new ConfirmedWaitTimes();

            WaitTimeCache.getInstance().set(shortcode, response);

            // A recycled holder may already show another airport when the reply comes back, so the
            // result is drawn only if the shortcode still matches.
            if ((airport != null) && airport.getShortcode().equals(shortcode))
                setConfirmedWaitTimes(response);
        }

        /**
         * Chooses between crowd reports and the typical historical wait. A response with both
         * traveller count and wait index at zero counts as "nobody reported".
         */
        protected void setConfirmedWaitTimes(ConfirmedWaitTimes response) {

            if (response == null)
                return;

            String timeBucket = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(context.getResources().getStringArray(R.array.wait_time), response.getWaitTimeIndex());
            // Zero travellers with index 0 means no reports, and then the historical estimate is
            // tried. Any non-zero value shows the reported bucket text.
            if ((response.getTravelerCount() == 0) && (response.getWaitTimeIndex() == 0)) {
                //if the user did not report, check to see if there is a historical estimate - if there is, show
                //if airport or cache is null
                if ((airport == null) || (AirportCache.getInstance().get(airport.getShortcode()) == null)) {
                    reportedWaitTimeGroup.setVisibility(View.GONE);
                    waitTimeGroup.setVisibility(View.VISIBLE);

                    waitTimeValue.setText(context.getString(R.string.dashboard_no_users_have_reported_a_wait_time_at_airport_in_last_1_hour));
                    return;
                }

                // The hour of day (0 to 23) selects the entry for the current hour in the
                // historical data, which is stored per airport and weekday under the same
                // "shortcode+day" key used for PreCheck.
                Calendar nowEst = DateHelper.getCurrentDateTime(airport.getShortcode());
                int currentHour = nowEst.get(Calendar.HOUR_OF_DAY);
                String currentDay = Helper.getDayString(nowEst.get(Calendar.DAY_OF_WEEK));
                String key = airport.getShortcode() + "+" + currentDay;
                // If there is no historical entry for this day, neither group's visibility nor its
                // text is changed here.
                AirportWaitTime airportWaitTime = AirportWaitTimeCache.Companion.getInstance().get(key);
                if (airportWaitTime != null) {
                    //there are sometimes not expected wait times for every single hour
                    AirportWaitTimeData hourWaitTimes = (AirportWaitTimeData) airportWaitTime.getData().get(currentHour);
                    // Some hours have no historical entry; those fall back to the "no users have
                    // reported" text.
                    if (hourWaitTimes != null) {
                        float maxStandardWaitTime = 0.0f;
                        // A missing maximum becomes 0. Otherwise intValue drops any fraction
                        // before the value is widened back to a float.
                        if (hourWaitTimes.getMaxStandardWaitTime() == null) {
                            maxStandardWaitTime = 0.0f;
                        } else {
                            maxStandardWaitTime = (float) hourWaitTimes.getMaxStandardWaitTime().intValue();
                        }

                        AirportWaitTimeHelper airportTaskHelper = AirportWaitTimeHelper.INSTANCE;
                        // The helper turns the maximum standard wait in minutes into the display
                        // string; the final true argument is passed through as it stands.
                        String typicalWaitTimeString = airportTaskHelper.generateTypicalWaitTimeText(context.getResources(), maxStandardWaitTime, true);
                        reportedWaitTimeGroup.setVisibility(View.GONE);
                        waitTimeGroup.setVisibility(View.VISIBLE);

                        waitTimeValue.setText(typicalWaitTimeString);
                    } else {
                        reportedWaitTimeGroup.setVisibility(View.GONE);
                        waitTimeGroup.setVisibility(View.VISIBLE);

                        waitTimeValue.setText(context.getString(R.string.dashboard_no_users_have_reported_a_wait_time_at_airport_in_last_1_hour));
                    }
                }
            } else {
                // The period appended here is part of the text that confirmWaitTime later compares
                // against the wait_time array entries.
                reportedWaitTimeGroup.setVisibility(View.VISIBLE);
                waitTimeGroup.setVisibility(View.GONE);
                reportedWaitTimeStatus.setText(timeBucket + ".");
            }
        }

        /**
         * Clicking the closest airport always opens details index 0. It is found by object
         * identity, not by shortcode.
         */
        @Override
        public void onClick(View view) {

            if (closestAirport != null && closestAirport == airport) {
                parent.airportDetailsClicked(0);
                return;
            }

            // Any other card looks its airport up in the parent's list. A result of -1, meaning
            // the list no longer holds it, leaves the click unhandled.
            int position = parent.getAirportList().indexOf(this.airport);

            if (position >= 0)
                parent.airportDetailsClicked(position);
        }
    }

    /**
     * Card for the closest airport when the user is at it. It adds Confirm and Report New, shows
     * the user's own recent post read from the local database, and handles the submission and
     * retry callbacks.
     */
    private class LocationAirportViewHolder extends AirportViewHolder implements OnCheckpointWaitTimePostingDBComplete, OnDataPass, OnReportWaitTimeModalClicked {
        CustomFontTextView waitTimeLabel;
        CustomFontTextView waitTimesErrorLabel;
        Group userHasPostedGroup;
        Group userHasNotPostedGroup;
        Group userHasNotPostedButtonsGroup;
        CustomFontTextView confirm;
        CustomFontTextView reportNew;
        ImageView locationImageView;
        CheckpointWaitModal checkpointWaitModal;

        /**
         * Pulls in the extra groups and buttons of card_dashboard_location_airport; the inherited
         * fields are found by the super constructor.
         */
        LocationAirportViewHolder(CardView cv) {
            super(cv);

            locationImageView = cv.findViewById(R.id.home_location_image);
            userHasPostedGroup = cv.findViewById(R.id.user_has_posted_group);
            userHasNotPostedGroup = cv.findViewById(R.id.user_has_not_posted_group);
            userHasNotPostedButtonsGroup = cv.findViewById(R.id.user_has_not_posted_buttons_group);
            waitTimeLabel = cv.findViewById(R.id.home_wait_time_label);

            waitTimesErrorLabel = cv.findViewById(R.id.home_checkpoint_wait_times_error_label);
            confirm = cv.findViewById(R.id.home_confirm_button);
            reportNew = cv.findViewById(R.id.home_report_new);
        }

        @Override
        public void bindAirport(Airport airport) {

            // Starts an asynchronous read of this airport's stored postings before anything is
            // drawn. The reply arrives in onCheckpointWaitTimePostingComplete and can override the
            // default "not posted" state set below.
            CheckpointWaitTimePostingHandler.getInstance().read(parent.getActivity().getContentResolver(), this, this.mCardView, airport.getShortcode());

            // Resets to the "not posted" layout on every bind, since a recycled card may still
            // show another airport's posted state.
            locationImageView.setImageResource(R.drawable.ic_current_location_active);
            userHasPostedGroup.setVisibility(View.GONE);
            userHasNotPostedGroup.setVisibility(View.VISIBLE);
            userHasNotPostedButtonsGroup.setVisibility(View.VISIBLE);
            waitTimesErrorLabel.setVisibility(View.GONE);
            View view = this.mCardView;

            // The shortcode is captured now, so a click acts on the airport bound at that moment
            // even if the field changes later.
            String shortcode = airport.getShortcode();
            confirm.setOnClickListener(v -> confirmWaitTime(view, shortcode));

            reportNew.setOnClickListener(v -> reportNewWaitTime(shortcode));
            // The base bind runs last; its wait time result lands in this class's override of
            // setConfirmedWaitTimes.
            super.bindAirport(airport);
        }

        /**
         * Confirming re-submits the bucket the card currently shows, so the displayed text must be
         * mapped back to its index in the wait_time array.
         */
        private void confirmWaitTime(View view, String shortcode) {

            if (!parent.isConnected()) {
                parent.displayNetworkErrorModal();
                return;
            }

            // Without a connection the network error modal is shown and nothing is submitted.
            String[] timeBuckets = context.getResources().getStringArray(R.array.wait_time);

            // The bucket is matched by the displayed text, which is set with a closing period.
            String bucket = ((TextView) view.findViewById(R.id.home_wait_time_bucket)).getText().toString();
            // The index counts array entries up to the match: if entry 2 plus "." equals the shown
            // text, index 2 is submitted. If no entry matches, the loop ends with no request and
            // no loading screen.
            int index = 0;
            for (String timeBucket : timeBuckets) {
                if ((timeBucket + ".").equals(bucket)) {
                    ((MainActivity) parent.getActivity()).showLoadingFragment();
                    // Task id 1 marks a confirmation; onPostWaitTimesTaskComplete records it as
                    // "CONFIRM".
                    WaitTimesHandler.getInstance().submit(this, 1, shortcode, index);
                    parent.setEvent(R.string.ga_category_my_airports_dashboard, R.string.ga_actions_confirm_wait_times_submit, shortcode);
                    return;
                }
                index++;
            }
        }

        /**
         * A new modal is built on each tap and given this holder as its OnDataPass target, so the
         * chosen bucket comes back through onDataPass.
         */
        private void reportNewWaitTime(String shortcode) {

            checkpointWaitModal = CheckpointWaitModal.Companion.newInstance(parent);
            checkpointWaitModal.setShortcode(shortcode);
            checkpointWaitModal.setOnDataPass(this);

            // The modal opens only with a connection; offline, the network error modal is shown
            // instead, even though the modal object was already set up.
            if (parent.isConnected()) {
                checkpointWaitModal.show(parent.getActivity().getSupportFragmentManager(), "CheckpointWaitModal");
                parent.setEvent(R.string.ga_category_my_airports_dashboard, R.string.ga_actions_report_new_wait_time_open_modal, shortcode);
            } else {
                parent.displayNetworkErrorModal();
            }
        }

        /**
         * Expects an Object[] of {Integer bucket index, String shortcode}; any other shape fails
         * on the casts.
         */
        public void onDataPass(Object data) {

            Object[] values = (Object[]) data;
            int timeBucketSelected = (Integer) values[0];
            String shortcode = (String) values[1];
            ((MainActivity) parent.getActivity()).showLoadingFragment();
            // Task id 0 marks a new report, recorded as "REPORT NEW" once the server accepts it.
            WaitTimesHandler.getInstance().submit(this, 0, shortcode, timeBucketSelected);
        }

        /**
         * The index parameter carries the response status code. The loading fragment is popped
         * first whatever the outcome, and the action bar is reset only if a fragment was actually
         * removed.
         */
        public void onPostWaitTimesTaskComplete(View view, int index, int taskId, String shortcode, int timeBucket) {

            MainActivity mainActivity = (MainActivity) parent.getActivity();
            if ((mainActivity != null) && mainActivity.popTemporaryFragment()) {
                parent.resetActionBarOnFragmentReplace();
            }

            // Only a 200 response is stored as the user's own posting. Any other code is just
            // logged.
            if (index == 200) {
                CheckpointWaitTimePosting posting = new CheckpointWaitTimePosting();

                posting.setShortcode(shortcode);
                // Stored in seconds; onCheckpointWaitTimePostingComplete multiplies by 1000 when
                // reading it back.
                posting.setUnixTimestamp(System.currentTimeMillis() / 1000);
                posting.setTimeBucket(timeBucket);
                if (taskId == 0) {
                    posting.setOption("REPORT NEW");
                } else {
                    posting.setOption("CONFIRM");
                }
                // Passing this holder as listener means the write's completion also reaches
                // onCheckpointWaitTimePostingComplete, which acts only on READ.
                CheckpointWaitTimePostingHandler.getInstance().create(parent.getActivity().getContentResolver(), this, posting);
            } else {
                Log.e(parent.getTag(), "PostWaitTimesTask - Obtained response code: " + index);
            }
        }

        /**
         * Does nothing once the fragment is detached, since the resources and fragment manager
         * come from the activity.
         */
        @Override
        public void onErrorPostingWaitTime(View view, int waitTimeValue, String shortcode) {
            if (parent.getActivity() == null)
                return;

            // Turns the failed bucket index back into its display text for the error modal.
            // onRetryReportingClicked maps that text back to an index.
            String waitTime = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(parent.getActivity().getResources().getStringArray(R.array.wait_time),
                    waitTimeValue);

            // This holder is registered for the retry and cancel callbacks, and the card view and
            // shortcode are handed over so the retry can name the airport.
            ReportWaitTimeErrorModal reportWaitTimeErrorModal = new ReportWaitTimeErrorModal();
            reportWaitTimeErrorModal.onDataPass(this);
            reportWaitTimeErrorModal.setAirportShortcode(shortcode);
            reportWaitTimeErrorModal.setWaitTimeValue(waitTime);
            reportWaitTimeErrorModal.setView(view);
            reportWaitTimeErrorModal.show(parent.getActivity().getSupportFragmentManager(), "NetworkErrorModal");
        }

        /**
         * A failed fetch is shown by passing null, which the override below draws as the error
         * state.
         */
        @Override
        public void onErrorGettingWaitTimes(View view, String shortcode, MutableInteger status) {
            setConfirmedWaitTimes(null);
        }

        /**
         * Replaces the base rendering for the location card and does not call super: it fills the
         * bucket and confirmation count, or shows an error label.
         */
        @Override
        protected void setConfirmedWaitTimes(ConfirmedWaitTimes response) {
            // Reports exist when either the bucket index or the traveller count is non-zero, the
            // reverse of the base class's "no reports" test.
            if ((response != null) && ((response.getWaitTimeIndex() != 0) ||
                    (response.getTravelerCount() != 0))) {

                // Only a count of exactly one swaps the label to the singular text; other counts
                // keep the layout's default label.
                if (response.getTravelerCount() == 1) {
                    waitTimeLabel.setText(R.string.dashboard_one_user_has_reported_a_wait_time_at_the_airport_in_the_last_1_hour);
                }

                String timeBucket = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(context.getResources().getStringArray(R.array.wait_time), response.getWaitTimeIndex());
                // The trailing period must stay, because confirmWaitTime matches this exact text
                // against the wait_time array.
                waitTimeBucket.setText(timeBucket + ".");
                numberOfConfirmations.setText(String.valueOf(response.getTravelerCount()));
                confirmButton.setEnabled(true);
            } else {

                // With no reports, Confirm is disabled because there is no bucket to confirm,
                // while the Report New buttons stay visible.
                userHasPostedGroup.setVisibility(View.GONE);
                userHasNotPostedGroup.setVisibility(View.GONE);
                userHasNotPostedButtonsGroup.setVisibility(View.VISIBLE);
                waitTimesErrorLabel.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(false);

                // Being inside the checkpoint radius chooses the "at airport, nobody reported"
                // text; otherwise a generic retrieval error is shown.
                if ((airport != null) && isAtAirport(airport)) {

                    waitTimesErrorLabel.setText(context.getString(R.string.dashboard_at_airport_no_users_have_reported_a_wait_time_at_the_airport_in_the_past_1_hour));
                } else {
                    waitTimesErrorLabel.setText(context.getString(R.string.error_retrieving_wait_times_at_airport));
                }
            }
        }

        /**
         * Only READ results with at least one posting change the card; create results and empty
         * reads leave the "not posted" layout in place.
         */
        @Override
        public void onCheckpointWaitTimePostingComplete(DatabaseAction action, View view, List<CheckpointWaitTimePosting> checkpointWaitTimePostings) {
            if ((action == DatabaseAction.READ) && (!checkpointWaitTimePostings.isEmpty())) {

                CheckpointWaitTimePosting checkpointWaitTimePosting = checkpointWaitTimePostings.get(0);
                // The stored seconds are turned back into milliseconds; the long cast keeps the
                // multiplication from overflowing an int.
                Date date = new Date((long) checkpointWaitTimePosting.getUnixTimestamp() * 1000L);
                long diff = new Date().getTime() - date.getTime();
                // Whole hours, rounded down: a post made 179 minutes ago gives 2 and is still
                // shown, while 180 minutes gives 3 and is hidden.
                int hours = (int) (diff / 1000) / 3600;

                // show the user's own post if it was made within the last 2 hours
                if(hours <= 2) {
                    userHasPostedGroup.setVisibility(View.VISIBLE);
                    userHasNotPostedGroup.setVisibility(View.GONE);
                    userHasNotPostedButtonsGroup.setVisibility(View.GONE);
                    waitTimesErrorLabel.setVisibility(View.GONE);

                    TextView reportedNewWaitTime = mCardView.findViewById(R.id.reported_new_wait_time_text_view);
                    TextView timestamp = mCardView.findViewById(R.id.home_timestamp);

                    ImageView greenCheck = mCardView.findViewById(R.id.home_green_check_posted);
                    greenCheck.setImageResource(R.drawable.ic_check_green);

                    // Shown in the device's default locale with a 24-hour clock, for example
                    // 07/04/2021 14:05.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
                    timestamp.setText(sdf.format(date));

                    // The bucket name for the user's own post comes from the
                    // confirmed_or_reported_wait_time array, not the wait_time array used for
                    // crowd reports.
                    String[] optionNames = parent.getActivity().getApplicationContext().getResources().getStringArray(R.array.confirmed_or_reported_wait_time);
                    String postedText;
                    // The stored option decides the template: "REPORT NEW" picks the report text,
                    // and any other value picks the confirm text.
                    String text =
                            checkpointWaitTimePosting.getOption().equals("REPORT NEW")
                                    ? context.getString(R.string.dashboard_user_tapped_report_new_button_and_posted_a_wait_time_2)
                                    : context.getString(R.string.dashboard_user_tapped_confirm_button);

                    final StringBuilder waitText = new StringBuilder()
                            .append(CheckpointWaitTimeHelper.getCheckpointWaitTimesText(optionNames, checkpointWaitTimePosting.getTimeBucket()));

                    // The template's %s placeholder receives the bucket text; format calls
                    // toString on the builder.
                    postedText = String.format(text, waitText);
                    reportedNewWaitTime.setText(postedText);
                }
            }
        }

        /**
         * Matches the text the error modal showed back to its wait_time index, ignoring case, and
         * resubmits with task id 1. Without a match nothing is sent.
         */
        @Override
        public void onRetryReportingClicked(View v, String shortcode, String waitTimeString) {
            // Looks up the activity's resources without a null check, so the fragment must still
            // be attached when the retry is tapped.
            String[] waitTimes = parent.getActivity().getResources().getStringArray(R.array.wait_time);
            for (int i = 0; i < waitTimes.length; i++) {
                if (waitTimes[i].equalsIgnoreCase(waitTimeString)) {
                    WaitTimesHandler.getInstance().submit(this, 1, shortcode, i);
                    break;
                }
            }
        }

        /**
         * Removes the temporary loading fragment left by the failed submit. The action bar is
         * reset and shown again only if that fragment was actually removed.
         */
        @Override
        public void onCancelReportingClicked() {
            MainActivity mainActivity = (MainActivity) parent.getActivity();
            if ((mainActivity != null) && mainActivity.popTemporaryFragment()) {
                parent.resetActionBarOnFragmentReplace();
                ActionBar actionBar = mainActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        }
    }

    /**
     * Header above the closest airport; it shows the city and region reverse geocoded from the
     * user's location.
     */
    private class ClosestHeaderViewHolder  extends RecyclerView.ViewHolder {
        CardView mCardView;
        TextView userLocationTextView;
        View userLocationLayout;

        ClosestHeaderViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
            userLocationTextView = cv.findViewById(R.id.user_location_text_view);
            userLocationLayout = cv.findViewById(R.id.user_location_layout);
        }

        /**
         * Uses the given location or, if that is null, the last one held by LocationService. With
         * location services off or no location at all, the location row is hidden.
         */
        void bindLocation(Location location) {

            MainActivity mainActivity = (MainActivity) parent.getActivity();
            if (parent.hasLocationServicesEnabled()) {
                if (location == null) {
                    LocationService locationService = LocationService.getInstance(parent.getActivity());
                    location = locationService.getLocation();
                }
                if (location != null) {
                    Location finalLocation = location;
                    // Geocoder.getFromLocation blocks while it resolves the address, so it runs on
                    // a worker thread and every view change is posted back to the UI thread.
                    Thread locationThread = new Thread(() -> {

                        String adminArea = null;
                        String locality = null;
                        double latitude = finalLocation.getLatitude();
                        double longitude = finalLocation.getLongitude();
                        Address address = null;
                        try {
                            // Built from the activity captured before the thread started; only the
                            // first matching address is asked for.
                            Geocoder gcd = new Geocoder(mainActivity);
                            List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                            if (!addresses.isEmpty()) {
                                address = addresses.get(0);
                            }
                        } catch (Exception e) {
                            Log.e("HomeSummaryFragment", e.getMessage(), e);
                            // Any geocoding failure hides the location row, but only while the
                            // parent's parent fragment is still added, so a detached screen is
                            // never touched.
                            if ((mainActivity != null) && parent.getParentFragment().isAdded()) {
                                parent.getActivity().runOnUiThread(() -> userLocationLayout.setVisibility(View.GONE));
                            }
                        }
                        if (address != null) {
                            locality = address.getLocality();
                            adminArea = address.getAdminArea();

                            // The same attached check guards the success path; the values are
                            // copied into final locals so the UI lambda can capture them.
                            if ((mainActivity != null) && parent.getParentFragment().isAdded()) {
                                String finalLocality = locality;
                                String finalAdminArea = adminArea;
                                mainActivity.runOnUiThread(() -> {
                                    if (userLocationTextView != null) {
                                        userLocationTextView.setText(finalLocality + ", " + finalAdminArea);
                                    }
                                });
                            }
                        }
                    });
                    locationThread.start();
                } else {
                    // No location from the caller or from LocationService: the row is hidden
                    // rather than left blank.
                    userLocationLayout.setVisibility(View.GONE);
                }
            } else {
                userLocationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static header above the favourites. The "view all" control is set INVISIBLE, so it keeps its
     * space in the layout.
     */
    private class FavoriteHeaderViewHolder extends RecyclerView.ViewHolder {
        CardView mCardView;

        FavoriteHeaderViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
            mCardView.findViewById(R.id.card_view_all).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shown when location is off. The whole card and its settings button share one handler.
     */
    private class LocationOffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView mCardView;

        LocationOffViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
            mCardView.setOnClickListener(this);

            mCardView.findViewById(R.id.settings_button).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // On API 23 (M) and later the parent opens the settings screen. Older versions get the
            // app's MoreFragment instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                parent.gotoSettings();
            } else {
                ((MainActivity) parent.getActivity()).replaceFragment(new MoreFragment());
            }
        }
    }

    /**
     * Placeholder when no airports are saved; both the card and its search button open
     * AddAirportFragment.
     */
    private class NoAirportToShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView mCardView;
        TextView message;

        NoAirportToShowViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
            this.message = cv.findViewById(R.id.no_favorite_airports_text_view);

            cv.setOnClickListener(this);
            cv.findViewById(R.id.dashboard_card_search_airports_button).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            ((MainActivity) parent.getActivity()).replaceFragment(new AddAirportFragment());
        }
    }

    /**
     * Compact card used in edit mode; it shows only code, name and distance and has no click
     * handlers.
     */
    class CompressedCardViewHolder extends RecyclerView.ViewHolder {
        Airport airport;
        CardView mCardView;
        TextView airportDistance;
        TextView shortcode;
        TextView airportName;


        CompressedCardViewHolder(CardView cv) {
            super(cv);

            mCardView = cv;

            shortcode = cv.findViewById(R.id.reorder_airport_shortcode);
            airportName = cv.findViewById(R.id.reorder_airport_name);
            airportDistance = cv.findViewById(R.id.reorder_airport_distance_text_view);
        }

        void bindAirport(Airport airport) {
            if (airport == null)
                return;

            this.airport = airport;

            // Same distance rule as the full card: at most one decimal, "5 mi" for whole numbers,
            // and the text is left alone when no location is known.
            if (parent.getLocation() != null) {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(1);
                df.setDecimalSeparatorAlwaysShown(false);
                double distance = LocationHelper.getDistance(parent.getLocation().getLatitude(),
                        parent.getLocation().getLongitude(),
                        airport);
                if (airportDistance != null)
                    airportDistance.setText(String.format("%s mi", df.format(distance)));
            }

            shortcode.setText(airport.getShortcode());
            airportName.setText(airport.getName());
        }
    }

    /**
     * Instruction card at position 0 in edit mode; it has no bound data.
     */
    private class DragAndDropMessageViewHolder extends RecyclerView.ViewHolder {
        CardView mCardView;

        DragAndDropMessageViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
        }
    }

    /**
     * The first argument is the closest airport, not a device location. Construction also attaches
     * a new ItemTouchHelper to the parent's RecyclerView, with this adapter handed to its
     * callback.
     */
    DashAdapter(Airport location, List<Airport> airportList, HomeSummaryFragment parent, List<AirportDashboardViewTypes> views) {
        this.closestAirport = location;
        this.airportList = airportList;
        this.parent = parent;
        this.views = views;

        SimpleItemTouchHelperCallback dragHandler = new SimpleItemTouchHelperCallback(this);
        new ItemTouchHelper(dragHandler).attachToRecyclerView(parent.recyclerView);
    }

    /**
     * In edit mode position 0 is the reorder message and every later position is a compact card,
     * matching getItemCount's mixed list size plus one.
     */
    @Override
    public int getItemViewType(int position) {

        if (parent.editMode) {
            if (position == 0) {
                return AirportDashboardViewTypes.REORDER_MESSAGE.getValue();
            }
            return AirportDashboardViewTypes.COMPRESSED_AIRPORT.getValue();
        }

        AirportDashboardViewTypes viewType = views.get(position);
        // The closest airport is upgraded to the location card while the user is within its
        // checkpoint distance, so the same position can change type between binds.
        if (viewType == AirportDashboardViewTypes.CLOSEST_AIRPORT_NOT_AT_AIRPORT) {
            if (isAtAirport(closestAirport))
                return AirportDashboardViewTypes.CLOSEST_AIRPORT_AT_AIRPORT.getValue();
        }

        return views.get(position).getValue();
    }

    /**
     * True only with a non-null airport, a known location, location services on, and a distance no
     * greater than the airport's checkpoint distance. Missing data is treated as "not at the
     * airport".
     */
    private boolean isAtAirport(Airport airport) {

        return (airport != null) &&
                (parent.getLocation() != null) &&
                parent.hasLocationServicesEnabled() &&
                (LocationHelper.getDistance(parent.getLocation().getLatitude(),
                        parent.getLocation().getLongitude(), airport)
                <= airport.getCheckpointDistance());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int typeInt) {

        // Converts the int back with values()[typeInt], which needs each type's getValue() to
        // equal its ordinal; otherwise the wrong layout is inflated or the index goes out of
        // bounds.
        AirportDashboardViewTypes viewType = AirportDashboardViewTypes.values()[typeInt];
        switch(viewType) {
            case FAVORITES_HEADER: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_favorites_header, viewGroup, false);
                return new FavoriteHeaderViewHolder(cv);
            }
            case AIRPORT:{
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_airport, viewGroup, false);
                return new AirportViewHolder(cv);
            }
            case CLOSEST_AIRPORT_HEADER: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_closest_airport_header, viewGroup, false);
                return new ClosestHeaderViewHolder(cv);
            }
            case CLOSEST_AIRPORT_AT_AIRPORT: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_location_airport, viewGroup, false);
                return new LocationAirportViewHolder(cv);
            }
            case CLOSEST_AIRPORT_NOT_AT_AIRPORT: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_airport, viewGroup, false);
                return new AirportViewHolder(cv);
            }
            case NO_AIRPORT_TO_SHOW: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_no_airport_to_show, viewGroup, false);
                return new NoAirportToShowViewHolder(cv);
            }
            case LOCATION_OFF: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_location_off, viewGroup, false);
                return new LocationOffViewHolder(cv);
            }
            case COMPRESSED_AIRPORT: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_reorder_airport, viewGroup, false);
                return new CompressedCardViewHolder(cv);
            }
            case REORDER_MESSAGE: {
                CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dashboard_drag_drop_message, viewGroup, false);
                return new DragAndDropMessageViewHolder(cv);
            }
        }

        // Reached only for a type without a case in the switch above.
        return null;
    }

  
    /**
     * Edit mode counts one row per mixed list entry plus the reorder message; normal mode counts
     * the views list.
     */
    @Override
    public int getItemCount() {
        if (parent.editMode)
            return parent.getMixedList().size() + 1;

        return views.size();
    }

  
    /**
     * Binds only the types that carry data; headers, messages and the location off and empty cards
     * are fully set up in their constructors.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Shifts favourite positions by whether a closest airport card is present. With one,
        // position 3 reads airportList index 3; without one, position 3 reads index 2.
        int airportStart = closestAirport == null ? 0 : 1;
        // Uses the holder's type, not a new getItemViewType call, so the cast always matches the
        // layout that was inflated.
        AirportDashboardViewTypes viewType = AirportDashboardViewTypes.values()[viewHolder.getItemViewType()];

        switch(viewType) {
            case AIRPORT:
                ((AirportViewHolder) viewHolder).bindAirport(airportList.get(airportStart + i - 1));
                break;
            case CLOSEST_AIRPORT_AT_AIRPORT:
                ((LocationAirportViewHolder) viewHolder).bindAirport(closestAirport);
                break;
            case CLOSEST_AIRPORT_NOT_AT_AIRPORT:
                ((AirportViewHolder) viewHolder).bindAirport(closestAirport);
                break;
            case CLOSEST_AIRPORT_HEADER:
                ((ClosestHeaderViewHolder) viewHolder).bindLocation(parent.getLocation());
                break;
            // Position 0 is the reorder message, so compact card i shows mixed list entry i - 1.
            case COMPRESSED_AIRPORT:
                ((CompressedCardViewHolder) viewHolder).bindAirport((Airport) parent.getMixedList().get(i - 1));
        }
    }

    /**
     * Removes the favourite at an adapter position. Position 1 maps to stored shortcode index 0
     * because position 0 is a header or message row.
     */
    void onItemDismiss(int position) {
        String[] shortcodes = MyAirportsHelper.getInstance().getArray();

        // The shortcode comes from the saved order, and the Airport object from AirportCache, so
        // both stores must hold that airport.
        String shortcode = shortcodes[position - 1];
        Airport airport = AirportCache.getInstance().get(shortcode);
        // The airport is dropped from this adapter's list and from the saved favourites before the
        // event is tracked and the row is removed.
        airportList.remove(airport);
        MyAirportsHelper.getInstance().removeMyAirport(airport.getShortcode());
        ((MyTsaApp) parent.getActivity().getApplication()).getTrackerHelper().setEvent(R.string.ga_category_my_airports,
                R.string.ga_action_remove_airport_from_favorites,
                airport.getShortcode());

        // Only the removed row is announced; the other rows move up without being rebound.
        notifyItemRemoved(position);
    }

    /**
     * Moves a favourite between adapter positions and saves the new order. Position 0 is fixed, so
     * a move to or from it is refused with false.
     */
    boolean onItemMove(int fromPosition, int toPosition) {
        if (((fromPosition - 1) < 0) || ((toPosition - 1) < 0)) {
            return false;
        }

        // Rebuilds Airport objects from the saved shortcode order through AirportCache, so each
        // saved code needs a cache entry.
        String[] shortcodes = MyAirportsHelper.getInstance().getArray();
        List<Airport> airports = new ArrayList<>();
        for (String airport : shortcodes) {
            airports.add(AirportCache.getInstance().get(airport));
        }

        // Converts adapter positions to list indices by removing the offset of the row at position
        // 0.
        fromPosition = fromPosition - 1;
        toPosition = toPosition - 1;

        // Adjacent swaps shift the run between the two indices. Moving 0 to 3 swaps (0,1), (1,2),
        // (2,3), so A,B,C,D becomes B,C,D,A; moving 3 to 0 swaps in the other direction.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(airports, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(airports, i, i - 1);
            }
        }

        // The saved list is cleared and rewritten in the new order; the cast hands over the list
        // as the ArrayList the helper accepts.
        MyAirportsHelper.getInstance().reset();
        MyAirportsHelper.getInstance().addMyAirportsList((ArrayList) airports);
        // Notifies with the original adapter positions by adding the offset back, and returns true
        // to tell the drag helper the move was applied.
        notifyItemMoved(fromPosition + 1, toPosition + 1);
        return true;
    }
}
