// Stand-in for MPAndroidChart (not served here): a small bar chart that draws the data it is given.
package com.github.mikephil.charting.components;

/** When enabled, the chart draws each data set's colour and label under the bars. */
public class Legend extends ComponentBase {
}
