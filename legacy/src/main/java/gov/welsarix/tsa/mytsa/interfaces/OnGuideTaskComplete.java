package gov.welsarix.tsa.mytsa.interfaces;

import gov.welsarix.tsa.mytsa.models.GuideModel;

import java.util.List;

/**
 * Functional Endpoint interface that returns the guides from the guide call
 */
public interface OnGuideTaskComplete {
    /**
     * Receives the guides returned by the guide request.
     */
    void onGuideTaskComplete(List<GuideModel> guides);
}
