/*
 * Abstract data-binding base for a picker with citySpinner and provinceSpinner, a ProgressBar,
 * submit and cancel Buttons, and a CityViewModel variable set through setViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.base.city.CityViewModel;

public abstract class SpinnerBinding extends ViewDataBinding {

    public final Button submitButton;
    public final Spinner citySpinner;
    public final ProgressBar progressBar;
    public final Spinner provinceSpinner;
    public final Button cancelButton;
    protected CityViewModel viewModel;

    /**
     * Only submitButton, both spinners, progressBar and cancelButton are kept as fields. The other views stay
     * reachable only through the root.
     */
    protected SpinnerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout includeBinding, Button submit, Spinner citySpinner, TextView error, ProgressBar progressBar, Spinner regionSpinner, TextView textView, Button skip) {
        super(bindingComponent, root, localFieldCount);
        // Parameters are renamed when stored: submit becomes submitButton, regionSpinner becomes
        // provinceSpinner and skip becomes cancelButton, so the Button passed last is the one
        // exposed as cancelButton.
        this.submitButton = submit;
        this.citySpinner = citySpinner;
        this.progressBar = progressBar;
        this.provinceSpinner = regionSpinner;
        this.cancelButton = skip;
    }

    /**
     * Returns the view model most recently stored by a subclass, or null before one is assigned.
     */
    public CityViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(CityViewModel viewModel);
}
