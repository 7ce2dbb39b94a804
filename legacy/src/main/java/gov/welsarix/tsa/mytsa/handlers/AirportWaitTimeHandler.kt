package gov.welsarix.tsa.mytsa.handlers

import android.os.AsyncTask
import android.util.Log

import gov.welsarix.tsa.mytsa.helpers.ResponseHelper
import gov.welsarix.tsa.mytsa.interfaces.OnAirportWaitTimeTaskComplete
import gov.welsarix.tsa.mytsa.models.AirportWaitTime
import gov.welsarix.tsa.mytsa.models.AirportWaitTimeData
import gov.welsarix.tsa.mytsa.models.MutableInteger
import gov.welsarix.tsa.mytsa.networking.Urls

import java.lang.ref.WeakReference
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton class to handle the requests to get checkpoint wait times for airports.
 */

class AirportWaitTimeHandler {
    companion object {

        const val TAG = "AirportWaitTimeHandler"

        /**
         * Responsible for going to the API service to get information based on the airport code.
         *
         * @param shortCode airport identifier string.
         * @param onAirportWaitTimeTaskComplete the class implementing this interface.
         */
        fun getAirportWaitTime(
                shortCode: String?,
                day: String,
                onAirportWaitTimeTaskComplete: OnAirportWaitTimeTaskComplete,
                airportWaitTimeCounter: MutableInteger?) {
            // A null airport code starts no request, and the callback is never invoked.
            if(shortCode != null) {
                // The day value is put into the path as given, so it must already be in the form
                // the endpoint expects.
                val requestUrl = URL(Urls.TSAGov.CheckpointWaitTime.GET.format(shortCode, day))
                // The thread pool lets lookups for several airports run in parallel; the counter
                // travels with each task so the caller can match results to requests.
                AirportWaitTimeTask(requestUrl, onAirportWaitTimeTaskComplete, airportWaitTimeCounter)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        var instance = AirportWaitTimeHandler()

    }

    /**
     * Async class to do the background requests and calls back to classes when the
     * task completes.
     *
     * @param requestUrl the URL.
     * @param onAirportWaitTimeTaskComplete class implementing this interface.
     */
    class AirportWaitTimeTask(
            val requestUrl: URL,
            private val onAirportWaitTimeTaskComplete: OnAirportWaitTimeTaskComplete?,
            private val airportWaitTimeCounter: MutableInteger? ): AsyncTask<Void, Void, AirportWaitTime?>() {

        // weak reference to the calling object
        private val callback = WeakReference(this.onAirportWaitTimeTaskComplete)

        /**
         * To be run in the background thread, responsible for making the HTTP request.
         *
         * @return the parsed wait times, or null.
         */
        override fun doInBackground(vararg params: Void?): AirportWaitTime? {

            // A null response skips parsing, and the callback then receives null.
            val response = ResponseHelper.getResponse(TAG, requestUrl)

            return if(response != null) {
                parseResponse(response)
            } else {
                null
            }
        }

        /**
         * To be run in the UI thread after doInBackground finishes, passes on the results
         * to the internal callback interface.
         *
         * @param airportWaitTime wait times parsed from the response.
         */
        override fun onPostExecute(airportWaitTime: AirportWaitTime?) {
            super.onPostExecute(airportWaitTime)
            // The weak reference is checked here, but the call uses the strong field, so the
            // listener stays reachable for the life of the task.
            if(callback.get() != null) {
                onAirportWaitTimeTaskComplete?.onAirportWaitTimeTaskComplete(airportWaitTime, airportWaitTimeCounter)
            }
        }

        /**
         * Takes in a JSON response from the API endpoint and pulls the data into objects.
         *
         * @param json the response from the API endpoint
         * @return the parsed AirportWaitTime, or null if the JSON is invalid.
         */
        private fun parseResponse(json: String): AirportWaitTime? {
            try {
                val data = JSONObject(json)
                val airportCode = data.getString("airport_code")
                val airportName = data.getString("airport_name")
                // The count field is copied from the payload and is never checked against the size
                // of the data array.
                val count = data.getInt("count")
                val day = data.getString("day")
                // LinkedHashMap keeps hours in array order. A repeated hour replaces the earlier
                // entry but keeps its original position.
                val airportWaitTimeDataHashMap = LinkedHashMap<Int, AirportWaitTimeData>()
                val jsonDataArray = data.getJSONArray("data")
                for(i: Int in 0 until jsonDataArray.length()) {
                    val jsonData = jsonDataArray.getJSONObject(i)
                    // A non-numeric hour throws NumberFormatException, which the JSONException
                    // handler does not catch.
                    val hour = jsonData.getString("hour").toInt()
                    // Waits that are empty or non-numeric become null instead of failing the whole
                    // parse.
                    val maxPrecheckWait = jsonData.getString("max_precheck_wait").toIntOrNull()
                    val maxStandardWait = jsonData.getString("max_standard_wait").toIntOrNull()
                    val updated = jsonData.getString("updated")
                    val dataObject = AirportWaitTimeData(day = day, hour = hour, maxStandardWaitTime = maxStandardWait,
                            maxPrecheckWaitTime = maxPrecheckWait, updated = updated)
                    airportWaitTimeDataHashMap[hour] = dataObject
                }
                return AirportWaitTime(
                        airportName = airportName, airportCode = airportCode, count = count, day = day,
                        data = airportWaitTimeDataHashMap)
            } catch(e: JSONException) {
                Log.e(TAG, e.message, e)
                return null
            }
        }


    }
}
