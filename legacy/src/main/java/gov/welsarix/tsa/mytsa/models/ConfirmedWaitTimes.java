/*
 * Plain data holder for one confirmed wait time report: a traveler count, a wait time index and a
 * creation timestamp kept as a string, with no validation or conversion.
 */
package gov.welsarix.tsa.mytsa.models;

public class ConfirmedWaitTimes
{
    private int travelerCount;
    private int waitTimeIndex;
    private String createdDateTime;

    public ConfirmedWaitTimes(int travelerCount, int waitTimeIndex, String createdDateTime)
    {
        this.travelerCount = travelerCount;
        this.waitTimeIndex = waitTimeIndex;
        this.createdDateTime = createdDateTime;
    }

    /**
     * Leaves both counts at 0 and the timestamp null until the setters fill them.
     */
    public ConfirmedWaitTimes()
    {
    }

    public int getTravelerCount() {
        return travelerCount;
    }

    public void setTravelerCount(int traverlerCount) {
        this.travelerCount = traverlerCount;
    }

    public int getWaitTimeIndex() {
        return waitTimeIndex;
    }

    public void setWaitTimeIndex(int waitTimeIndex) {
        this.waitTimeIndex = waitTimeIndex;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }
}
