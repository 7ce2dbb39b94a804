package gov.welsarix.tsa.mytsa.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CustomFontTextView which adds ImageSpans on strings matching the following syntax:
 * '[img src=<DRAWABLE_NAME>/]'
 * where <DRAWABLE_NAME> is at drawable resource with belonging name to be replaced with.
 */
public class CustomFontTextViewWithImages extends CustomFontTextView {
  private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

  /**
   * Constructor
   *
   * @param context  associated with the object
   * @param attrs    that control the look of the object
   * @param defStyle that controls the look of the object
   */
  public CustomFontTextViewWithImages(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Constructor
   *
   * @param context associated with the object
   * @param attrs   that control the look of the object
   */
  public CustomFontTextViewWithImages(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Overriding the default setText method for CustomFontTextView
   *
   * @param source the input value that is being used
   * @param type for which type of object is being used
   */
  @Override
  public void setText(CharSequence source, BufferType type) {
    // Every text set is rescanned and always stored as spannable, since image spans need a
    // spannable buffer whatever type the caller asked for.
    super.setText(getTextWithImages(getContext(), source), BufferType.SPANNABLE);
  }

  /**
   * Takes a Spannable input, finds all instances that match the required format and replaces
   * it with the correct image.
   *
   * @param context the context of the Spannable
   * @param spannable the text to be searched through
   */
  private void addImages(Context context, Spannable spannable) {
    // Matches markers like "[img src=icon_name/]"; group 1 is the drawable name, limited to
    // letters, digits and underscores.
    Pattern refImg = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E");
    // find all strings that match the image syntax
    Matcher matcher = refImg.matcher(spannable);

    // iterate through all matches
    while (matcher.find()) {
      // Stays true when there are no spans, so a fresh match always gets an image.
      boolean remove = true;
      // check for span within match bounds - remove it
      ImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
      for (ImageSpan span : spans) {
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);
        // A span is removed only if it lies wholly inside the match; one that crosses the bounds
        // stops the loop and leaves remove false, so no new image is added over it.
        remove = start >= matcher.start() && end <= matcher.end();
        if (remove) {
          spannable.removeSpan(span);
        } else {
          break;
        }
      }
      String substring = spannable.subSequence(matcher.start(1), matcher.end(1)).toString().trim();
      // An unknown name yields id 0, which makes the drawable lookup below throw.
      int resourceDrawableId = context.getResources().getIdentifier(
          substring, "drawable", context.getPackageName());
      if (remove) {
        Drawable drawable =
            context.getResources().getDrawable(resourceDrawableId);
        // Icons are squared to the line height so they sit inline with the text.
        drawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        ImageSpan span = new ImageSpan(drawable);
        spannable.setSpan(
            span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  /**
   * Transforms a string into an expected format
   *
   * @param context the context of the string
   * @param source the string that will be transformed
   * @return the newly transformed spanned
   */
  private Spannable getTextWithImages(Context context, CharSequence source) {
    Spannable spannable = spannableFactory.newSpannable(source);
    addImages(context, spannable);
    return spannable;
  }
}
