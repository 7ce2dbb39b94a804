// Stand-in for IndexFastScrollRecyclerView of the AlphabetIndex-Fast-Scroll-RecyclerView library
// (in.myinnos.alphabetsindexfastscrollrecycler): a RecyclerView whose adapter is an
// android.widget.SectionIndexer, with an index bar drawn down its right edge holding the adapter's
// sections (read when the adapter is set and on updateSections). Touching or sliding along the bar
// scrolls the list to the position of the section under the finger.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private String[] sections = new String[0];
    private float margin = 5 * density;
    private boolean strokeVisible = true;
    private boolean tracking;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(Color.BLACK);
        barPaint.setAlpha(Math.round(0.6f * 255));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(density);
    }

    /** @param colorRes a colour resource */
    public void setIndexBarTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean shown) {
        strokeVisible = shown;
        invalidate();
    }

    /** Opacity of the bar's background, 0 (none) to 1. */
    public void setIndexBarTransparentValue(float value) {
        barPaint.setAlpha(Math.round(Math.max(0f, Math.min(1f, value)) * 255));
        invalidate();
    }

    /** Gap in dp between the bar and the list's edges. */
    public void setIndexbarMargin(float margin) {
        this.margin = margin * density;
        invalidate();
    }

    /** Reads the sections from the adapter again. */
    public void updateSections() {
        Adapter<?> adapter = getAdapter();
        Object[] found = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
        sections = new String[found == null ? 0 : found.length];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = String.valueOf(found[i]);
        }
        invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        updateSections();
    }

    /**
     * Draws only the bar and its section labels. The library also shows a preview box with the
     * touched section while the bar is held, unless setPreviewVisibility(false) turns it off; this
     * stub never draws that box.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (sections.length == 0) {
            return;
        }
        bar.set(getWidth() - margin - 20 * density, margin, getWidth() - margin, getHeight() - margin);
        canvas.drawRoundRect(bar, 5 * density, 5 * density, barPaint);
        if (strokeVisible) {
            canvas.drawRoundRect(bar, 5 * density, 5 * density, strokePaint);
        }
        float cell = bar.height() / sections.length;
        textPaint.setTextSize(Math.min(12 * density, cell * 0.8f));
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(sections[i], bar.centerX(), bar.top + cell * i + (cell + textPaint.getTextSize()) / 2 - textPaint.descent() / 2, textPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && sections.length > 0 && bar.contains(event.getX(), event.getY())) {
            tracking = true;
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tracking) {
            return super.onTouchEvent(event);
        }
        int section = (int) ((event.getY() - bar.top) / bar.height() * sections.length);
        section = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        return true;
    }
}
