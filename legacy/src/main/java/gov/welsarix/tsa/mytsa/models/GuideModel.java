/*
 * Plain holder for a guide page, built empty and filled through setters or built whole by the
 * three-argument constructor; it does no parsing or checking of the HTML.
 */
package gov.welsarix.tsa.mytsa.models;

/**
 * A travel guide page: its title, its HTML content and when it was stored (seconds since the
 * epoch).
 */
public class GuideModel
{
    private String title;
    private String content;
    private int unixEpochTime;

    public GuideModel()
    {
    }

    public GuideModel(String title, String content, int unixEpochTime)
    {
        // Arguments are stored as given, so a null title or content stays null.
        this.title = title;
        this.content = content;
        this.unixEpochTime = unixEpochTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnixEpochTime() {
        return unixEpochTime;
    }

    public void setUnixEpochTime(int unixEpochTime) {
        this.unixEpochTime = unixEpochTime;
    }
}
