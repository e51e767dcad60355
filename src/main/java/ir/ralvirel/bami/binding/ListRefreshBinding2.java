/*
 * Holds a category screen's views and two bindable values: a CategoryViewModel and a selected
 * index. The views are an included BaseProductBinding, a SwipeRefreshLayout, a ConstraintLayout
 * and two RecyclerViews. The constructor also takes a cover image and a cover container that it
 * does not store. Subclasses implement setViewModel and setIndex, and the getters return the
 * stored fields unchanged.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ralvirel.bami.category.CategoryViewModel;

public abstract class ListRefreshBinding2 extends ViewDataBinding {

    @NonNull
    public final BaseProductBinding include;

    public final SwipeRefreshLayout productListFragmentCategorySwiperefresh;

    public final ConstraintLayout container;

    public final RecyclerView categoryList;

    public final RecyclerView recyclerProductListFragmentCategory;

    /**
     * The CategoryViewModel is kept in a field named quality. getViewModel reads it, and
     * setViewModel takes a parameter of the same name.
     */
    @Bindable
    protected CategoryViewModel quality;

    /**
     * Boxed, so it can hold null. getIndex returns it without unboxing.
     */
    @Bindable
    protected Integer selectedIndex;

    protected ListRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , BaseProductBinding include, SwipeRefreshLayout refreshLayout, ConstraintLayout container, RecyclerView recyclerView
        , RecyclerView secondRecyclerView, ImageView coverImage, LinearLayout coverContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Links the included binding to this one so that its rebinds run through this parent.
        setContainedBinding(this.include);;
        this.productListFragmentCategorySwiperefresh = refreshLayout;
        this.container = container;
        // Assignment is by position: the first RecyclerView argument becomes categoryList and the
        // second becomes recyclerProductListFragmentCategory.
        this.categoryList = recyclerView;
        this.recyclerProductListFragmentCategory = secondRecyclerView;
    }

    public CategoryViewModel getViewModel() {
        return quality;
    }

    public Integer getIndex() {
        return selectedIndex;
    }

    public abstract void setViewModel(@Nullable CategoryViewModel quality);

    public abstract void setIndex(@Nullable Integer index);

}
