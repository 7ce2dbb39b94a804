/*
 * Turns a map into its keys sorted by ascending value, copying the entries into a list first so
 * the map is left unchanged.
 */
package gov.welsarix.tsa.mytsa.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapUtil {

    private MapUtil() {
        throw new IllegalStateException("MapUtil Utility class");
    }

    /**
     * The map's keys ordered by their values, smallest first; equal values keep the map's order.
     */
    public static <K, V extends Comparable<? super V>> List<K> sortByValueIntoArray(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        // compareTo is called on each value, so values must be non-null; e.g. {a=3, b=1, c=2}
        // gives [b, c, a].
        Collections.sort(entries, (a, b) -> a.getValue().compareTo(b.getValue()));

        List<K> keys = new ArrayList<>(entries.size());
        for (Map.Entry<K, V> entry : entries) {
            keys.add(entry.getKey());
        }
        return keys;
    }
}
