// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the chart's
// description. The callers only switch it off and never give it a text, so there is no text here
// and nothing is drawn for it.
package com.github.mikephil.charting.components;

/**
 * Has no text or position, unlike the library's class.
 */
public class Description extends ComponentBase {
}
