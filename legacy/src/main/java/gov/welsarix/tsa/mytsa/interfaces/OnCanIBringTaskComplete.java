/*
 * Callback that receives the list of Item results when the can-I-bring task finishes.
 */
package gov.welsarix.tsa.mytsa.interfaces;

import gov.welsarix.tsa.mytsa.models.Item;

import java.util.List;

public interface OnCanIBringTaskComplete {
    void onCanIBringTaskComplete(List<Item> itemList);
}
