package gov.welsarix.tsa.mytsa.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import gov.welsarix.tsa.mytsa.R;

/**
 * Heading text view is used to denote headers within the app, while also providing needed tools for accessibility
 */
public class HeadingFontTextView extends CustomFontTextView {

  /**
   * Heading Font Text View constructor class
   *
   * @param context context of information
   * @param attrs   attribute set
   * @param defStyle default style attribute
   */
  public HeadingFontTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Making headings focusable lets accessibility services land on them and read the heading
    // label.
    setClickable(true);
    setFocusable(true);
    // An explicit content description from the layout wins; the generated one is only a default.
    if (this.getContentDescription() == null) {
      setHeadingContentDescription(context, attrs);
    }
  }

  /**
   * Heading Font Text View constructor class
   *
   * @param context context of information
   * @param attrs   attribute set
   */
  public HeadingFontTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFocusable(true);
    if (this.getContentDescription() == null) {
      setHeadingContentDescription(context, attrs);
    }
  }

  /**
   * Generates content description based on headings and text within a set
   *
   * @param context context of information
   * @param attrs   attribute set
   */
  public void setHeadingContentDescription(Context context, AttributeSet attrs) {
    TypedArray attributeArray =
      context.obtainStyledAttributes(attrs, R.styleable.HeadingFontTextView);
    // Level 0 means none set and yields just "Heading" with no level.
    int headingLevel = attributeArray.getInt(0, 0);
    // Markup is stripped so screen readers speak plain text, e.g. "<b>Travel</b>" with level 2
    // gives "Travel Heading Level 2".
    String sanitizedHtml = Html.fromHtml(getText().toString()).toString().trim();
    String contentDescription =
        sanitizedHtml + " Heading" + (headingLevel == 0 ? "" : (" Level " + headingLevel));
    super.setContentDescription(contentDescription);
    attributeArray.recycle();
  }
}
