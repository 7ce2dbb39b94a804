/*
 * In-memory string-keyed store behind the cache singletons. Subclasses write straight into its
 * ConcurrentHashMap, and instance-state code reads that map out and replaces it.
 */
package gov.welsarix.tsa.mytsa.cache;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractCache<T> {

    ConcurrentHashMap<String, T> hashMap = new ConcurrentHashMap<>();

    AbstractCache() {
    }

    public T get(String key) {
        return hashMap.get(key);
    }

    public void set(String key, T objectToCache) {
        hashMap.put(key, objectToCache);
    }

    ConcurrentHashMap<String, T> getData() {
        return hashMap;
    }

    /**
     * Swaps in the map only when given a ConcurrentHashMap; null or any other type leaves the
     * current entries in place.
     */
    void restoreData(Serializable cacheData) {
        if (cacheData instanceof ConcurrentHashMap) {
            hashMap = (ConcurrentHashMap<String, T>) cacheData;
        }
    }

    public void clear() {
        hashMap.clear();
    }
}
