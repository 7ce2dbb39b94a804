/*
 * Database callback that passes the DatabaseAction, a View and the CheckpointWaitTimePosting list;
 * unlike the airport, guide and item database callbacks, it does not extend OnDbTaskComplete.
 */
package gov.welsarix.tsa.mytsa.interfaces;

import android.view.View;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.models.CheckpointWaitTimePosting;

import java.util.List;

public interface OnCheckpointWaitTimePostingDBComplete {
    void onCheckpointWaitTimePostingComplete(DatabaseAction databaseAction, View view, List<CheckpointWaitTimePosting> checkpointWaitTimePostings);
}
