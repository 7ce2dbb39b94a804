/*
 * Keeps the user's saved airport short codes in one in-memory list, held by a single process-wide
 * instance. After every add or removal that goes through the add or remove methods, the whole list
 * is written to shared preferences as one comma-joined string. The add methods skip blank codes
 * and codes already present, so the list keeps insertion order with no repeats. A requireUpdate
 * flag is raised only by addMyAirport; callers read it and can reset it.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.text.TextUtils;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.ArrayList;
import java.util.List;

/**
 * This Singleton handles getting the state of the user Airports saved by the user.
 */
public class MyAirportsHelper
{
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static MyAirportsHelper ourInstance = new MyAirportsHelper();

    private boolean requireUpdate;
    private ArrayList<String> myAirportsList = new ArrayList<>();

    private MyAirportsHelper()
    {
    }

    public static MyAirportsHelper getInstance()
    {
        return ourInstance;
    }

    public void addMyAirport(String shortCode)
    {
        // The blank test trims, but the untrimmed string is stored and compared. Duplicate checks
        // are exact and case-sensitive, so " ABC" and "ABC" count as two different codes.
        if (shortCode.trim().length() == 0 || myAirportsList.contains(shortCode))
        {
            return;
        }

        this.requireUpdate = true;

        myAirportsList.add(shortCode);

        save();
    }

    public void addMyAirports(String airportsString)
    {
        // Splitting "ABC,,DEF" gives "ABC", "", "DEF", and the blank check below drops the empty
        // piece; split already discards trailing empty pieces.
        String[] airports = airportsString.split(",");

        for (String shortCode : airports)
        {
            if (shortCode.trim().length() == 0 || myAirportsList.contains(shortCode))
            {
                continue;
            }

            myAirportsList.add(shortCode);
        }

        // Saves once after the loop, even when no code was added.
        save();
    }

    public void addMyAirportsList(List<Airport> airports)
    {
        for (Airport airport : airports)
        {
            AirportCache cache = AirportCache.getInstance();
            // Only codes the airport cache can resolve are kept; each passed Airport is used only
            // for its short code.
            Airport fullAirport = cache.get(airport.getShortcode());

            if (fullAirport == null || myAirportsList.contains(airport.getShortcode()))
            {
                continue;
            }

            myAirportsList.add(airport.getShortcode());
        }

        save();
    }

    public void removeMyAirport(String shortCode)
    {
        if (myAirportsList.contains(shortCode))
        {
            // Removes the first matching entry, which is the only one because adds never store
            // duplicates.
            myAirportsList.remove(shortCode);
            save();
        }
    }

    public boolean contains(String shortCode)
    {
        return myAirportsList.contains(shortCode);
    }

    public void reset()
    {
        // Clears memory only; the stored preference keeps its old value until the next save.
        myAirportsList.clear();
    }

    public int size()
    {
        return myAirportsList.size();
    }

    public String toFormattedString()
    {
        // For example, [ABC, DEF] gives "ABC,DEF", and an empty list gives "".
        return TextUtils.join(",", myAirportsList);
    }

    public String[] getArray()
    {
        // Returns a new array, so changes to it do not touch the list.
        return myAirportsList.toArray(new String[myAirportsList.size()]);
    }

    public void save()
    {
        String favoriteAirport = toFormattedString();

        // SharedPreferencesHelper.set commits synchronously under the FAVORITE_AIRPORT key,
        // replacing the whole stored list.
        MyTsaApp.getSharedPreferencesHelper().set(SettingHelper.FAVORITE_AIRPORT, favoriteAirport);

        String check = MyTsaApp.getSharedPreferencesHelper().get(SettingHelper.FAVORITE_AIRPORT, "");
    }

    public boolean requireUpdate()
    {
        return requireUpdate;
    }

    public void setRequireUpdate(boolean requireUpdate)
    {
        this.requireUpdate = requireUpdate;
    }
}
