/*
 * Holds a Toolbar and two bindable values: a title String and a DetailViewModel. The constructor
 * also takes a list that it does not keep. Subclasses implement both setters, and getViewModel
 * returns the stored model unchanged.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.gallery.DetailViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    /**
     * Unlike viewModel, the title has no getter, so it can only be written through setTitle.
     */
    @Bindable
    protected String title;

    @Bindable
    protected DetailViewModel viewModel;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView containingList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setTitle(@Nullable String title);

    public DetailViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

}
