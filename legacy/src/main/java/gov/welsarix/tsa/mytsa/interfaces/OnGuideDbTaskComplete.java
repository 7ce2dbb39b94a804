/*
 * Database callback under the OnDbTaskComplete marker that receives the DatabaseAction performed
 * and the GuideModel list it produced.
 */
package gov.welsarix.tsa.mytsa.interfaces;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.models.GuideModel;

import java.util.List;

public interface OnGuideDbTaskComplete extends OnDbTaskComplete {
    void onGuideDbTaskComplete(DatabaseAction databaseAction, List<GuideModel> guides);
}
