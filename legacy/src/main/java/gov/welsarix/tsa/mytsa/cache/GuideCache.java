/*
 * Single eagerly created cache of guides keyed by title.
 */
package gov.welsarix.tsa.mytsa.cache;

import gov.welsarix.tsa.mytsa.models.GuideModel;

import java.util.List;

public class GuideCache extends AbstractCache<GuideModel> {

    private static GuideCache ourInstance = new GuideCache();

    public static GuideCache getInstance() {
        return ourInstance;
    }

    /**
     * Adds or overwrites entries by title and keeps earlier ones; for duplicate titles the last
     * one wins.
     */
    public void setAllGuides(List<GuideModel> guideList) {
        for (GuideModel guide : guideList) {
            hashMap.put(guide.getTitle(), guide);
        }
    }
}
