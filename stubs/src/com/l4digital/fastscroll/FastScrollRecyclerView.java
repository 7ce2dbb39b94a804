// Stand-in for FastScrollRecyclerView of the l4digital FastScroll library (com.l4digital.fastscroll): a
// RecyclerView with a FastScroller on it.
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Ignores the scroller colour attributes the library reads from the layout.
        new FastScroller(this);
    }
}
