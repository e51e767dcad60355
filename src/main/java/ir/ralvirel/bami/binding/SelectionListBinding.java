/*
 * Declares the view fields and the LoginViewModel variable for a list screen with a check box, a
 * progress bar and an action button; subclasses provide setViewModel and the binding logic. Of the
 * ten views passed in, four are kept: the recycler view is stored as ageLimitRv and the check box
 * as passwordCb. The title, the empty text and the four guidelines are accepted but not stored.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.login.LoginViewModel;

abstract public class SelectionListBinding extends ViewDataBinding {

    public final RecyclerView ageLimitRv;
    public final CheckBox passwordCb;
    public final ProgressBar progressBar;
    public final Button actionButton;

    protected LoginViewModel viewModel;

    protected SelectionListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerView recyclerView, TextView emptyText, Guideline edgeGuideline, Guideline topGuideline, Guideline centerVerticalGuideline, Guideline bottomGuideline1, CheckBox checkBox, ProgressBar progressBar, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.ageLimitRv = recyclerView;
        this.passwordCb = checkBox;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
