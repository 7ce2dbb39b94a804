/*
 * Maps each precheck status to the label that getStatus returns; NA reads as "Not Available".
 */
package gov.welsarix.tsa.mytsa.enums;

/**
 * TSA Precheck status
 */
public enum PrecheckStatus {
    OPEN("Open"),
    CLOSED("Closed"),
    NA("Not Available");

    private String status;

    PrecheckStatus(String status) { this.status = status; }

    public String getStatus() { return status; }
}
