// Stand-in for FastScroller of the l4digital FastScroll library (com.l4digital.fastscroll): a handle
// drawn at the list's right edge where the list is scrolled to, shown while the list can scroll.
// Pressing or dragging along the right edge scrolls the list to the same share of its items; while
// dragging, a bubble beside the handle shows the section text the adapter (a SectionIndexer) gives
// for the first row in view.
package com.l4digital.fastscroll;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }

    private final RecyclerView recyclerView;
    private final float density;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragging;

    FastScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        density = recyclerView.getResources().getDisplayMetrics().density;
        handlePaint.setColor(Color.GRAY);
        bubblePaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
    }

    private boolean scrollable() {
        return recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!scrollable()) {
            return;
        }
        int range = parent.computeVerticalScrollRange() - parent.computeVerticalScrollExtent();
        float handleHeight = 48 * density;
        float top = parent.computeVerticalScrollOffset() / (float) range * (parent.getHeight() - handleHeight);
        RectF handle = new RectF(parent.getWidth() - 8 * density, top, parent.getWidth(), top + handleHeight);
        // The handle stays drawn while the list can scroll; the library's hides it shortly after
        // scrolling stops unless told not to.
        canvas.drawRoundRect(handle, 4 * density, 4 * density, handlePaint);
        View first = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        int position = first != null ? parent.getChildAdapterPosition(first) : RecyclerView.NO_POSITION;
        if (dragging && parent.getAdapter() instanceof SectionIndexer && position != RecyclerView.NO_POSITION) {
            CharSequence text = ((SectionIndexer) parent.getAdapter()).getSectionText(position);
            float radius = 28 * density;
            float cx = handle.left - 8 * density - radius;
            float cy = Math.max(radius, handle.centerY());
            canvas.drawCircle(cx, cy, radius, bubblePaint);
            canvas.drawText(text, 0, text.length(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scrollable()
                && event.getX() >= parent.getWidth() - 24 * density) {
            dragging = true;
            scrollTo(event.getY());
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView parent, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            scrollTo(event.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            parent.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void scrollTo(float y) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        float share = Math.max(0f, Math.min(1f, y / recyclerView.getHeight()));
        int position = Math.round(share * (adapter.getItemCount() - 1));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        recyclerView.invalidate();
    }
}
