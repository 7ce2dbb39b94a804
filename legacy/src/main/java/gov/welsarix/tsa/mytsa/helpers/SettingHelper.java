/*
 * Holds the preference store name and the string keys under which settings are saved. For example,
 * FAVORITE_AIRPORT holds MyAirportsHelper's comma-joined airport list. The private constructor
 * throws, so the class is never instantiated, even by reflection.
 */
package gov.welsarix.tsa.mytsa.helpers;

public class SettingHelper
{
    private SettingHelper()
    {
        throw new IllegalStateException("SettingHelper Utility class");
    }

    // Preferences store name
    public static final String SETTING_STORE = "MyTsaPrefs";

    // Settings keys
    public static final String ONBOARDING_COMPLETE = "ONBOARDING_COMPLETE";
    /**
     * Each value is the stored key itself, so changing a value leaves data already saved under the
     * old key unreachable.
     */
    public static final String AGREED_TO_TERMS_AND_SERVICE = "AGREED_TO_TERMS_AND_SERVICE";
    public static final String VERSION_AT_LAST_OPENING = "VERSION_AT_LAST_OPENING";
    public static final String HOME_SCREEN = "HOME_SCREEN";
    public static final String LOCATION_SERVICES = "LOCATION_SERVICES";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String KNOWN_TRAVELER_NUMBER = "KNOWN_TRAVELER_NUMBER";
    public static final String APP_LAST_UPDATED = "APP_LAST_UPDATED";
    public static final String AIRPORTS_LAST_UPDATED = "AIRPORTS_LAST_UPDATED";
    public static final String GUIDES_LAST_UPDATED = "GUIDES_LAST_UPDATED";
    public static final String CAN_I_BRING_LAST_UPDATED = "CAN_I_BRING_LAST_UPDATED";
    /**
     * Holds a comma-joined list of short codes such as "ABC,DEF", written in full on each
     * MyAirportsHelper save.
     */
    public static final String FAVORITE_AIRPORT = "FAVORITE_AIRPORT";
    public static final String HAS_APP_EVER_CONNECTED = "HAS_APP_EVER_CONNECTED";
    public static final String CAN_I_BRING_HISTORY = "CAN_I_BRING_HISTORY";
    public static final String HAS_VIEWED_ABBREVIATED_TUTORIAL = "HAS_VIEWED_ABBREVIATED_TUTORIAL";
    public static final String WAIT_TIMES_DASHBOARD_COUNTER = "WAIT_TIMES_DASHBOARD_COUNTER";
    public static final String FAVORITES_DASHBOARD_COUNTER = "FAVORITES_DASHBOARD_COUNTER";
    public static final String MODAL_RATE_MYTSA_OPT_OUT = "MODAL_RATE_MYTSA_OPT_OUT";
    public static final String MODAL_RATE_MYTSA_DISMISS_COUNT = "MODAL_RATE_MYTSA_DISMISS_COUNT";
    /**
     * The stored key is the string value "MODAL_RATE_MYTSA_COUNTER", so reads and writes must go
     * through this constant.
     */
    public static final String MODEL_RATE_MYTSA_COUNTER = "MODAL_RATE_MYTSA_COUNTER";
}
