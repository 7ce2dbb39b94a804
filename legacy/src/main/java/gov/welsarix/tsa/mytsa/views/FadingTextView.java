/*
 * Cycles a text view through an array of strings: setTexts shows the first and, when there are two
 * or more, posts showNext, which fades out, swaps in the next text and fades back in before
 * posting itself again.
 */
package gov.welsarix.tsa.mytsa.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view that shows several texts in turn, fading each one out and the next one in.
 */
public class FadingTextView extends CustomFontTextView {

  private static final long SHOW_MILLIS = 3000;
  private static final long FADE_MILLIS = 500;

  private String[] texts = new String[0];
  private int index;
  private final Runnable showNext = this::fadeToNext;

  public FadingTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public FadingTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FadingTextView(Context context) {
    super(context);
  }

  /**
   * Shows the first text at once; with more than one, they then take turns until new texts are
   * set or the view leaves the window.
   */
  public void setTexts(String[] texts) {
    removeCallbacks(showNext);
    // Cancelling the running fade also drops its end action, so an earlier cycle cannot swap in
    // old text after the new array is set.
    animate().cancel();
    this.texts = texts;
    index = 0;
    setAlpha(1f);
    setText(texts.length > 0 ? texts[0] : "");
    if (texts.length > 1) {
      postDelayed(showNext, SHOW_MILLIS);
    }
  }

  private void fadeToNext() {
    animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(() -> {
      // Wraps around, e.g. with three texts index 2 becomes 0; each turn lasts 3000 ms shown plus
      // 500 ms out and 500 ms in.
      index = (index + 1) % texts.length;
      setText(texts[index]);
      animate().alpha(1f).setDuration(FADE_MILLIS).withEndAction(() -> postDelayed(showNext, SHOW_MILLIS));
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(showNext);
    animate().cancel();
    super.onDetachedFromWindow();
  }
}
