/*
 * Reads an airport's JSON schedule to find the checkpoints marked "open", either on a given day or
 * at the device's current hour. Both methods walk the same nesting: "terminals", then each
 * terminal's "checkpoints", then each checkpoint's "hours". parsePrecheckTerminals also stores the
 * raw JSON in AirportPrecheckCache, but only if the whole walk and the top-level key reads
 * succeed. A JSONException is logged, and the method returns what it collected so far, or false.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.util.Log;

import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache;
import gov.welsarix.tsa.mytsa.models.Terminal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrecheckHelper
{
    private static final String TAG = "PrecheckHelper";

    private PrecheckHelper()
    {
        throw new IllegalStateException("PrecheckHelper Utility class");
    }

    /**
     * Returns one Terminal per checkpoint open on the given day. Null or blank input gives an
     * empty list and skips the cache.
     */
    public static List<Terminal> parsePrecheckTerminals(String json, int day)
    {
        List<Terminal> openData = new ArrayList<>();

        if (json == null || json.trim().length() == 0)
        {
            return openData;
        }

        try
        {
            JSONObject result = new JSONObject(json);
            JSONObject terminals = result.getJSONObject("terminals");
            Iterator<String> terminalsKeyItr = terminals.keys();

            while (terminalsKeyItr.hasNext())
            {
                String terminalKey = terminalsKeyItr.next();
                JSONObject terminalData = terminals.getJSONObject(terminalKey);
                final String terminalName = terminalData.getString("terminal_name");

                JSONObject checkpoints = terminalData.getJSONObject("checkpoints");
                Iterator<String> checkpointsKeyItr = checkpoints.keys();

                while (checkpointsKeyItr.hasNext())
                {
                    final String checkpointKey = checkpointsKeyItr.next();
                    JSONObject checkpointData = checkpoints.getJSONObject(checkpointKey);
                    // "hours" may be an object keyed by number strings or an array indexed by day;
                    // a value of any other type is skipped.
                    Object hours = checkpointData.get("hours");

                    if (hours instanceof JSONObject)
                    {
                        JSONObject hoursObject = checkpointData.getJSONObject("hours");
                        Iterator<String> hoursKeyItr = hoursObject.keys();

                        while (hoursKeyItr.hasNext())
                        {
                            String hourKey = hoursKeyItr.next();

                            // Keys are parsed as ints, so key "3" matches day 3. A non-numeric key
                            // throws NumberFormatException, which the JSONException handler does
                            // not catch.
                            if (Integer.parseInt(hourKey) == day)
                            {
                                if (hoursObject.getString(hourKey).equals("open"))
                                {
                                    final Terminal terminal = new Terminal();
                                    terminal.setTerminalName(terminalName);
                                    terminal.setCheckpointName(checkpointKey);
                                    openData.add(terminal);
                                }
                            }
                        }
                    }
                    else if (hours instanceof JSONArray)
                    {
                        JSONArray hoursArray = checkpointData.getJSONArray("hours");
                        // The day is used as an array index, so day 2 reads the third element. An
                        // index past the end raises JSONException, which ends the parse with the
                        // terminals found so far.
                        if (hoursArray.getString(day).equals("open"))
                        {
                            final Terminal terminal = new Terminal();
                            terminal.setTerminalName(terminalName);
                            terminal.setCheckpointName(checkpointKey);
                            openData.add(terminal);
                        }
                    }
                }
            }

            // These keys are read after the loops, so if either is missing, the open list is still
            // returned but nothing is cached.
            final String airportCode = result.getString("airport_code");
            final String dayOfWeek = result.getString("day_of_week");

            // For example, airport code "XYZ" and day "3" give the cache key "XYZ+3".
            final String key = airportCode + "+" + dayOfWeek;
            AirportPrecheckCache cache = AirportPrecheckCache.getInstance();
            cache.set(key, json);
        }
        catch (JSONException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }

        return openData;
    }

    /**
     * Returns true as soon as any checkpoint is open at the current hour.
     */
    public static boolean checkPrecheck(final String json)
    {
        Calendar calendar = Calendar.getInstance();
        // Uses the device's local hour, from 0 to 23, as the lookup key.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        if (json == null || json.trim().length() == 0)
        {
            return false;
        }

        try
        {
            JSONObject result = new JSONObject(json);
            JSONObject terminals = result.getJSONObject("terminals");
            Iterator<String> terminalsKeyItr = terminals.keys();

            while (terminalsKeyItr.hasNext())
            {
                String terminalKey = terminalsKeyItr.next();
                JSONObject terminalData = terminals.getJSONObject(terminalKey);

                JSONObject checkpoints = terminalData.getJSONObject("checkpoints");
                Iterator<String> checkpointsKeyItr = checkpoints.keys();

                while (checkpointsKeyItr.hasNext())
                {
                    String checkpointKey = checkpointsKeyItr.next();
                    JSONObject checkpointData = checkpoints.getJSONObject(checkpointKey);

                    // Unlike the day parse, "hours" must be an object here; an array raises
                    // JSONException, which ends the whole search with false.
                    JSONObject hours = checkpointData.getJSONObject("hours");
                    Iterator<String> hoursKeyItr = hours.keys();

                    while (hoursKeyItr.hasNext())
                    {
                        String hourKey = hoursKeyItr.next();

                        // At 14:35, only the key "14" is examined for each checkpoint.
                        if (Integer.parseInt(hourKey) == currentHour)
                        {
                            if (hours.getString(hourKey).equals("open"))
                            {
                                return true;
                            }

                            // Closed at this checkpoint; move on to the next one
                            break;
                        }
                    }
                }
            }
        }
        catch (JSONException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }

        return false;
    }
}
