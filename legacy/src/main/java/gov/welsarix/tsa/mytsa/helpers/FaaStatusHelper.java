/*
 * Turns an FaaStatus into display text and a color resource id. The two description methods branch
 * on the status type, compared ignoring case, to choose which fields to show; the color method
 * parses a delay phrase into minutes and buckets it.
 */
package gov.welsarix.tsa.mytsa.helpers;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.models.FaaStatus;

public class FaaStatusHelper {

    private FaaStatusHelper() {
       throw new IllegalStateException("FaaStatusHelper Utility class");
    }

    private static FaaStatusHelper ourInstance;

    public static FaaStatusHelper getInstance() {
        if (ourInstance == null) {
            ourInstance = new FaaStatusHelper();
        }
        return ourInstance;
    }

    public static String getDelayDescription(FaaStatus faaStatus) {
        // Recognized types are "Ground Delay", "Ground Stop", "Departure", "Arrival" and "Airport
        // Closure"; Ground Delay with average "45 minutes" and reason "weather" yields "Ground
        // Delay averaging 45 minutes due to weather."
        if (faaStatus.getType().equalsIgnoreCase("Ground Delay")) {
            return "Ground Delay averaging " + faaStatus.getAverageDelay() + " due to " + faaStatus.getReason() + ".";
        }
        if (faaStatus.getType().equalsIgnoreCase("Ground Stop")) {
            return "Ground stop until " + faaStatus.getEndTime() + " due to " + faaStatus.getReason() + ".";
        }
        if (faaStatus.getType().equalsIgnoreCase("Departure") || faaStatus.getType().equalsIgnoreCase("Arrival")) {
            // The original type text is echoed, so its capitalization comes from the data.
            return faaStatus.getType() + " traffic experiencing delays averaging " + faaStatus.getAverageDelay() + " due to " + faaStatus.getReason() + ".";
        }
        if (faaStatus.getType().equalsIgnoreCase("Airport Closure")) {
            return "Airport closure until " + faaStatus.getClosureEnd() + " due to " + faaStatus.getReason() + ".";
        }

        // Any other type falls back to a sentence with the raw reason and type.
        return "Reason: " + faaStatus.getReason() + " with type: " + faaStatus.getType();
    }

    /**
     * Returns one field per type, the same field the long description centres on, and the reason
     * for unrecognized types.
     */
    public static String getDelayMinimalDescription(FaaStatus faaStatus) {
        if (faaStatus.getType().equalsIgnoreCase("Ground Delay")) {
            return faaStatus.getAverageDelay();
        }
        if (faaStatus.getType().equalsIgnoreCase("Ground Stop")) {
            return faaStatus.getEndTime();
        }
        if (faaStatus.getType().equalsIgnoreCase("Departure") || faaStatus.getType().equalsIgnoreCase("Arrival")) {
            return faaStatus.getAverageDelay();
        }
        if (faaStatus.getType().equalsIgnoreCase("Airport Closure")) {
            return faaStatus.getClosureEnd();
        }

        return faaStatus.getReason();
    }

    public static int getStatusCircleColor(FaaStatus faaStatus) {
        int color;
        int averageDelay = 0;
        // The average delay wins when non-empty; only an empty average falls back to the maximum
        // delay.
        if (!faaStatus.getAverageDelay().equals("")) {
            if (faaStatus.getAverageDelay().contains("hour")) {
                // The phrase is read as a number of hours, optionally followed by "and" and
                // minutes: the number before the first space is hours, and the number after "and "
                // up to the next space is minutes, so "1 hour and 30 minutes" gives 60 + 30 = 90.
                // A first token that isn't a number makes Integer.parseInt throw
                // NumberFormatException.
                averageDelay = Integer.parseInt(faaStatus.getAverageDelay().substring(0, faaStatus.getAverageDelay().indexOf(' '))) * 60;
                if (faaStatus.getAverageDelay().contains("min")) {
                    String minutes = faaStatus.getAverageDelay().substring(faaStatus.getAverageDelay().indexOf("and ") + 4, faaStatus.getAverageDelay().length());
                    averageDelay += Integer.parseInt(minutes.substring(0, minutes.indexOf(' ')));
                }
            } else if (faaStatus.getAverageDelay().contains("min")) {
                averageDelay = Integer.parseInt(faaStatus.getAverageDelay().substring(0, faaStatus.getAverageDelay().indexOf(' ')));
            }
        } else {
            if (!faaStatus.getMaxDelay().equals("")) {
                if (faaStatus.getMaxDelay().contains("hour")) {
                    averageDelay = Integer.parseInt(faaStatus.getMaxDelay().substring(0, faaStatus.getMaxDelay().indexOf(' '))) * 60;
                    if (faaStatus.getMaxDelay().contains("min")) {
                        String minutes = faaStatus.getMaxDelay().substring(faaStatus.getMaxDelay().indexOf("and ") + 4, faaStatus.getMaxDelay().length());
                        averageDelay += Integer.parseInt(minutes.substring(0, minutes.indexOf(' ')));
                    }
                } else if (faaStatus.getMaxDelay().contains("min")) {
                    averageDelay = Integer.parseInt(faaStatus.getMaxDelay().substring(0, faaStatus.getMaxDelay().indexOf(' ')));
                }
            } else {
                // For ground delay with no average/maximum delay specified
                if (faaStatus.getType().equalsIgnoreCase("ground delay")) {
                    return R.color.ic_delay_red;
                } else {
                    return R.color.ic_unknown_delay_grey;
                }
            }
        }

        // Buckets in minutes: 1 to 14 green, 15 to 44 yellow, 45 to 89 orange, and 90 or more red;
        // a result of 0, such as text with neither "hour" nor "min", also lands in red.
        if (averageDelay > 0 && averageDelay < 15) {
            color = R.color.ic_no_delay_green;
        } else if (averageDelay >= 15 && averageDelay < 45) {
            color = R.color.ic_delay_yellow;
        } else if (averageDelay >= 45 && averageDelay < 90) {
            color = R.color.ic_delay_orange;
        } else {
            color = R.color.ic_delay_red;
        }
        return color;
    }
}
