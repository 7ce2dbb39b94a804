/*
 * Keeps a persisted, most-recent-first list of up to ten search terms behind a lazily created
 * single instance. The constructor loads a caret-separated string from shared preferences, add
 * updates the list and writes it back, and getItemHistoryAsList turns each term into an Item
 * through ItemCache.
 */
package gov.welsarix.tsa.mytsa.helpers;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.cache.ItemCache;
import gov.welsarix.tsa.mytsa.models.Item;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CanIBringSearchHistoryHelper {

    private LinkedList<String> historyList;
    private static CanIBringSearchHistoryHelper instance = null;

    private CanIBringSearchHistoryHelper() {
        super();
        historyList = new LinkedList<>();

        String history = MyTsaApp.getSharedPreferencesHelper().get("CAN_I_BRING_HISTORY", "");

        if (!history.equals("")) {
            // The caret is escaped because split takes a regular expression; offer appends at the
            // tail, so the saved order is kept on load.
            String[] histories = history.split("\\^");

            for (String hist : histories) {
                historyList.offer(hist);
            }
        }
    }

    public static CanIBringSearchHistoryHelper getInstance() {
        if (instance == null) {
            instance = new CanIBringSearchHistoryHelper();
        }
        return instance;
    }

    public void add(String item) {
        // A repeated term is moved to the front rather than duplicated; after the push an eleventh
        // entry drops the oldest one from the end.
        if (historyList.contains(item))
            historyList.remove(item);

        historyList.push(item);

        if (historyList.size() > 10) {
            historyList.pollLast();
        }

        save();
    }

    private List<String> getHistoryAsList() {
        return historyList;
    }

    public List<Item> getItemHistoryAsList() {
        List<Item> history = new ArrayList<>();

        for (String historyItem : historyList) {
            Item item = ItemCache.getInstance().get(historyItem);
            if (item == null) {
                //entries not found in the cache are kept as items carrying only the searched name
                item = new Item();
                item.setName(historyItem);
            }
            history.add(item);
        }

        return history;
    }

    private void save() {
        StringBuilder sb = new StringBuilder();
        List<String> historyAsList = getHistoryAsList();

        for (int i = 0; i < historyAsList.size(); i++) {
            sb.append(historyAsList.get(i)).append("^");
        }

        // save is only reached from add after a push, so the list has at least one entry and this
        // trim always removes the trailing caret: ["a", "b"] gives "a^b^" and then "a^b".
        sb = new StringBuilder(sb.substring(0, sb.length() - 1));

        MyTsaApp.getSharedPreferencesHelper().set("CAN_I_BRING_HISTORY", sb.toString());
    }
}
