// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): when enabled the
// chart writes, at its bottom left, a colour square and the label of each data set that has one.
package com.github.mikephil.charting.components;

/**
 * Nothing beyond on/off and colour.
 */
public class Legend extends ComponentBase {
}
