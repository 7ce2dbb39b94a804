/*
 * Plain data holder that the posting code fills through setters and reads back through getters; it
 * has no checks, so any shortcode, bucket or option string is stored as given.
 */
package gov.welsarix.tsa.mytsa.models;

/**
 * One wait time this device posted: the airport, when (seconds since the epoch), the wait-time
 * bucket index and whether it was a new report or a confirmation ("REPORT NEW" or "CONFIRM").
 */
public class CheckpointWaitTimePosting
{
    private int id;
    private String shortcode;
    /**
     * Held as a long, whereas GuideModel keeps its epoch seconds in an int.
     */
    private long unixTimestamp;
    /**
     * An index into the wait-time buckets, not a count of minutes.
     */
    private int timeBucket;
    private String option;

    public void setId(int id) {
        this.id = id;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public int getTimeBucket() {
        return timeBucket;
    }

    public void setTimeBucket(int timeBucket) {
        this.timeBucket = timeBucket;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
