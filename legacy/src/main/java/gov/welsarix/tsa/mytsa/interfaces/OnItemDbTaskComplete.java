/*
 * Database callback under the OnDbTaskComplete marker that receives the DatabaseAction performed
 * and the Item list it produced.
 */
package gov.welsarix.tsa.mytsa.interfaces;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.models.Item;

import java.util.List;

public interface OnItemDbTaskComplete extends OnDbTaskComplete {
    void onItemDbTaskComplete(DatabaseAction databaseAction, List<Item> items);
}
