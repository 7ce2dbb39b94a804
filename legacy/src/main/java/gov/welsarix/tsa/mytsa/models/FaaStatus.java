/*
 * Mutable holder for one airport's FAA delay data: type, reason, closure window, minimum, maximum
 * and average delay, end time, trend, IATA code and the delayed and valid flags. The no-argument
 * constructor keeps every text field at its empty default, and setters then fill what is known.
 * The full constructor stores each argument as given, so a null passed there replaces the default
 * and reaches the getters as null.
 */
package gov.welsarix.tsa.mytsa.models;

/**
 * An airport's FAA delay status. The text fields start empty, so an airport reported delayed
 * without details, or a placeholder status, still compares safely.
 */
public class FaaStatus
{
    private String type = "";
    private String reason = "";
    private String closureBegin = "";
    private String closureEnd = "";
    private String minDelay = "";
    private String maxDelay = "";
    private String endTime = "";
    private String trend = "";
    /**
     * delayed and valid are separate flags; nothing here ties one to the other or to the text
     * fields.
     */
    private boolean delayed;
    private String iata = "";
    private String averageDelay = "";
    private boolean valid;

    public FaaStatus()
    {
    }

    /**
     * All twelve arguments are positional, most of them Strings, so swapping two of them still
     * compiles; delayed sits between trend and iata, and valid comes last.
     */
    public FaaStatus(String type, String reason, String closureBegin, String closureEnd, String minDelay, String maxDelay,
                     String endTime, String trend, boolean delayed, String iata, String averageDelay, boolean valid)
    {
        this.type = type;
        this.reason = reason;
        this.closureBegin = closureBegin;
        this.closureEnd = closureEnd;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.endTime = endTime;
        this.trend = trend;
        this.delayed = delayed;
        this.iata = iata;
        this.averageDelay = averageDelay;
        this.valid = valid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setClosureBegin(String closureBegin) {
        this.closureBegin = closureBegin;
    }

    public String getClosureEnd() {
        return closureEnd;
    }

    public void setClosureEnd(String closureEnd) {
        this.closureEnd = closureEnd;
    }

    public void setMinDelay(String minDelay) {
        this.minDelay = minDelay;
    }

    public String getMaxDelay() {
        return maxDelay;
    }

    public void setMaxDelay(String maxDelay) {
        this.maxDelay = maxDelay;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getAverageDelay() {
        return averageDelay;
    }

    public void setAverageDelay(String averageDelay) {
        this.averageDelay = averageDelay;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
