/*
 * Text view that, when inflated from XML, reads a font name from its styled attributes and applies
 * the matching typeface from FontCache. The layout editor preview skips the font lookup, and so
 * does the context-only constructor, so those keep the default typeface.
 */
package gov.welsarix.tsa.mytsa.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.cache.FontCache;

/**
 * Text view that applies the custom font named in its XML attributes
 */
public class CustomFontTextView extends AppCompatTextView {
  public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!this.isInEditMode()) {
      applyCustomFont(context, attrs);
    }
  }

  public CustomFontTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!this.isInEditMode()) {
      applyCustomFont(context, attrs);
    }
  }

  public CustomFontTextView(Context context) {
    super(context);
  }

  public void applyCustomFont(Context context, AttributeSet attrs) {
    TypedArray attributeArray =
        context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
    // Index 0 is the first attribute in the CustomFontTextView styleable. getString returns null
    // when the XML leaves it unset, and that null is passed on to FontCache.
    String fontName = attributeArray.getString(0);
    Typeface customFont = selectTypeface(context, fontName);
    setTypeface(customFont);
    // Recycling returns the TypedArray to the framework, so it must not be read after this line.
    attributeArray.recycle();
  }

  private Typeface selectTypeface(Context context, String fontName) {
    return FontCache.getTypeface(fontName, context);
  }
}
