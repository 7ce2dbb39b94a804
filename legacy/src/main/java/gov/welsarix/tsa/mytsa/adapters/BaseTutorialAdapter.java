/*
 * Shared base for tutorial pagers whose pages are their own views: a page matches its key by
 * identity and is removed from the container when destroyed.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BaseTutorialAdapter extends PagerAdapter {

    @Override
    public int getItemPosition( Object object ) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object ) {
        container.removeView((View) object);
    }

    @Override
    public abstract int getCount();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
