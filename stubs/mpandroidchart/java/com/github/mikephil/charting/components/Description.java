// Stand-in for MPAndroidChart (not served here): a small bar chart that draws the data it is given.
package com.github.mikephil.charting.components;

/** The chart's caption; this stand-in's chart has no caption text to draw. */
public class Description extends ComponentBase {
}
