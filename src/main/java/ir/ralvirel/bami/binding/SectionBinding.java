/*
 * Declares the views of a section layout and the InviteViewModel bound to them; a subclass finds
 * the views, passes them in the declared order and implements setViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.ui.invitation.InviteViewModel;

public abstract class SectionBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView title;

    public final FrameLayout frame;

    protected InviteViewModel mViewModel;

    /**
     * title and textView share a type, so swapping them at the call site still compiles. Keep the
     * declared order.
     */
    protected SectionBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, ImageView imageView, LinearLayout container, Guideline guideline,
                             TextView title, FrameLayout frame, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.frame = frame;
    }

    public abstract void setViewModel(InviteViewModel viewModel);
}
