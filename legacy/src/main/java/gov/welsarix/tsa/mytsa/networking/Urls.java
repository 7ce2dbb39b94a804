/*
 * Central set of endpoint strings, grouped by host into nested holder classes. Each host's base
 * comes from a system property with a built-in default and is read once, when that host class
 * initialises, so the property must be set before first use. Entries containing %s are templates
 * to be filled in, for example with String.format, before a request. Every class has a private
 * constructor that throws, so none can be instantiated, even through reflection.
 */
package gov.welsarix.tsa.mytsa.networking;

/**
 * Collection of URL that are used throughout the app.
 */
public class Urls
{
    private Urls()
    {
        throw new IllegalStateException("Urls Utility class");
    }

    public static class TSAGov
    {
        /**
         * Setting this property moves every endpoint below, including those in the nested classes,
         * to another host. The value is not a compile-time constant, so it is resolved at run time
         * rather than inlined.
         */
        private static final String BASE_URL = System.getProperty("host.www.tsa.gov", "https://www.tsa.gov");
        public static final String BLOG = BASE_URL + "/blog";

        private TSAGov()
        {
            throw new IllegalStateException("TSAGov Utility class");
        }

        public static class Airports
        {
            public static final String UPDATED = BASE_URL + "/api/airports/lastUpdated";
            public static final String GET_ALL = BASE_URL + "/api/airports";

            private Airports()
            {
                throw new IllegalStateException("Airports Utility class");
            }
        }

        public static class CanIBring
        {
            public static final String UPDATED = BASE_URL + "/api/whatcanibring/lastUpdated";
            public static final String GET_ALL = BASE_URL + "/api/whatcanibring";
            /**
             * One placeholder, which the caller fills with the trailing path segment.
             */
            public static final String GUIDES = BASE_URL + "/data/guides/%s";

            private CanIBring()
            {
                throw new IllegalStateException("CanIBring Utility class");
            }
        }

        public static class CheckpointWaitTime
        {
            /**
             * Two placeholders, filled in order, ahead of the .json suffix.
             */
            public static final String GET = BASE_URL + "/api/checkpoint_waittime/v1/%s/%s.json";

            private CheckpointWaitTime()
            {
                throw new IllegalStateException("CheckpointWaitTime Utility class");
            }
        }

        public static class Precheck
        {
            public static final String DETAILS = BASE_URL + "/precheck";
            /**
             * Built from DETAILS rather than BASE_URL, so it sits under the details path.
             */
            public static final String AIRLINES = DETAILS + "/participating-airlines.json";
	        /**
	         * Two placeholders, filled in order, in the same way as the wait time template.
	         */
	        public static final String CHECKPOINTS = BASE_URL + "/api/checkpoints/v1/data/%s/%s.json";

            private Precheck()
            {
                throw new IllegalStateException("Precheck Utility class");
            }
        }

        public static class Guides
        {
            public static final String DISABILITIES_AND_MEDICAL_CONDITIONS = BASE_URL + "/travel/special-procedures";
            public static final String IDENTIFICATION = BASE_URL + "/travel/security-screening/identification";
            public static final String LIQUIDS_RULE = BASE_URL + "/travel/security-screening/liquids-rule";
            public static final String MILITARY_TRAVEL = BASE_URL + "/travel/special-procedures/military-travelers";
            public static final String TRAVELING_WITH_CHILDREN = BASE_URL + "/travel/special-procedures/traveling-children";
            public static final String TRAVEL_CHECKLIST = BASE_URL + "/travel/travel-tips/travel-checklist";

            private Guides()
            {
                throw new IllegalStateException("Guides Utility class");
            }
        }
    }

    public static class ApplyPrecheck
    {
        /**
         * This host is overridden separately from the one above, through its own property.
         */
        private static final String BASE_URL = System.getProperty("host.universalenroll.welsarix.gov", "https://universalenroll.welsarix.gov");
        public static final String PERMALINKS = BASE_URL + "/permalinks";
        public static final String APPLY_NOW = PERMALINKS + "/precheck-pre-enroll";

        private ApplyPrecheck()
        {
            throw new IllegalStateException("ApplyPrecheck Utility class");
        }
    }

    public static class FAA
    {
        /**
         * Separately overridable host; STATUS takes one placeholder for the final path segment.
         */
        private static final String BASE_URL = System.getProperty("host.soa.smext.faa.gov", "https://soa.smext.faa.gov");
        public static final String STATUS = BASE_URL + "/asws/api/airport/status/%s";

        private FAA()
        {
            throw new IllegalStateException("FAA Utility class");
        }
    }

    public static class MyTSAWebService
    {
		/**
		 * Separately overridable host, shared by the token and wait time routes.
		 */
		private static final String BASE_URL = System.getProperty("host.apps.tsa.welsarix.gov", "https://apps.tsa.welsarix.gov");
        /**
         * Path prefix placed between the base and each service route below.
         */
        private static final String ENDPOINT = "/mytsawebservice";

        private MyTSAWebService()
        {
            throw new IllegalStateException("MyTSAWebService Utility class");
        }

        public static class Token
        {
            public static final String GET = BASE_URL + ENDPOINT + "/token";

            private Token()
            {
                throw new IllegalStateException("Token Utility class");
            }
        }

        public static class WaitTimes
        {
            public static final String SEND = BASE_URL + ENDPOINT + "/SendConfirmedWaitTime";
            /**
             * This is the only route here with an .ashx extension; the send route has none.
             */
            public static final String GET_ALL = BASE_URL + ENDPOINT + "/GetAllConfirmedWaitTimes.ashx";

            private WaitTimes()
            {
                throw new IllegalStateException("WaitTimes Utility class");
            }
        }
    }
}
