/*
 * Wraps one SharedPreferences instance behind typed set and get overloads for strings, booleans,
 * ints and longs. The first getInstance call fixes the wrapped store; later calls return the same
 * instance and ignore their argument. Every read and write locks on the class object, and every
 * write commits synchronously.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.content.SharedPreferences;

/**
 * This Singleton handles saving to the shared preferences
 */
public class SharedPreferencesHelper
{
    private static SharedPreferencesHelper ourInstance;
    private SharedPreferences sharedPreferences;

    private SharedPreferencesHelper(SharedPreferences sharedPreferences)
    {
        this.sharedPreferences = sharedPreferences;
    }

    public static SharedPreferencesHelper getInstance(SharedPreferences sharedPreferences)
    {
        // The lazy creation itself is not locked, so the instance must be created before threads
        // race to get it.
        if (ourInstance == null)
        {
            ourInstance = new SharedPreferencesHelper(sharedPreferences);
        }

        return ourInstance;
    }

    public void set(String key, String input)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            // A new editor is made per call, so each set commits only its own key; commit blocks
            // until written, and its result is ignored.
            getEditor().putString(key, input).commit();
        }
    }

    public void set(String key, boolean input)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            getEditor().putBoolean(key, input).commit();
        }
    }

    public void set(String key, int input)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            getEditor().putInt(key, input).commit();
        }
    }

    public void set(String key, long input)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            getEditor().putLong(key, input).commit();
        }
    }

    public String get(String key, String defValue)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            // Returns defValue when the key is absent; a key stored with a different type makes
            // SharedPreferences throw ClassCastException.
            return sharedPreferences.getString(key, defValue);
        }
    }

    public boolean get(String key, boolean defValue)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            return sharedPreferences.getBoolean(key, defValue);
        }
    }

    public int get(String key, int defValue)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            return sharedPreferences.getInt(key, defValue);
        }
    }

    public long get(String key, long defValue)
    {
        synchronized (SharedPreferencesHelper.class)
        {
            return sharedPreferences.getLong(key, defValue);
        }
    }

    private SharedPreferences.Editor getEditor()
    {
        return sharedPreferences.edit();
    }
}
