/*
 * Lazily created single cache of items, kept both by name in the map and as a list sorted by name.
 */
package gov.welsarix.tsa.mytsa.cache;

import gov.welsarix.tsa.mytsa.models.Item;

import java.util.Collections;
import java.util.List;

public class ItemCache extends AbstractCache<Item> {

    private static ItemCache ourInstance = null;
    private List<Item> items;

    public static ItemCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new ItemCache();
        }
        return ourInstance;
    }

    /**
     * Null until setAllAirports has run.
     */
    public List<Item> getItemList() {
        return items;
    }

    public void setAllAirports(List<Item> itemList) {
        for (Item item : itemList) {
            hashMap.put(item.getName(), item);
        }

        // Keeps the caller's own list and sorts it in place, ignoring case by lowercasing names.
        // Earlier map entries are not cleared.
        items = itemList;
        Collections.sort(items, (item1, item2) -> item1.getName().toLowerCase().compareTo(item2.getName().toLowerCase()));
    }
}
