/*
 * Sets a bottom offset on each RecyclerView row except the last, so gaps appear only between rows.
 */
package gov.welsarix.tsa.mytsa.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given height below every row except the last.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

  private final int height;

  public VerticalDividerItemDecoration(int height) {
    this.height = height;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    // A view with no adapter position gets no gap; with 4 items, positions 0 to 2 get it and 3
    // does not.
    if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
      outRect.bottom = height;
    }
  }
}
