/*
 * Declares the view fields and the AccountViewModel variable for a titled list screen with an
 * included header; concrete subclasses supply setViewModel and the binding logic. The constructor
 * keeps seven of the eleven views it receives and does not store the three guidelines or the close
 * button.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.accounts.AccountViewModel;

abstract public class ContentListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frame;
    public final TextStateBinding includedHeader;

    /**
     * Holds whatever a subclass's setViewModel stored; it is null until then.
     */
    protected AccountViewModel viewModel;

    protected ContentListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, FrameLayout container, TextView title, Guideline labelGuideline, Guideline guideline10Percent, Guideline guideline90Percent, TextView subtitle, TextView closeButton, ConstraintLayout rootLayout, FrameLayout frame, TextStateBinding includedHeader) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.includedHeader = includedHeader;
        // Registers the header binding as contained, so its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.includedHeader);
    }

    public abstract void setViewModel(AccountViewModel viewModel);
}
