/*
 * Base binding for a screen with four bar charts, tabs and a title; its constructor passes only
 * the root and the field count to ViewDataBinding and keeps none of the views as fields.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public abstract class ChartsBinding extends ViewDataBinding {
  protected ChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart1, TabLayout tabs, BarChart chart2, TextView title, BarChart chart3,
      BarChart chart4) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
