/*
 * Abstract holder for a product detail screen. It keeps a frame container, the root layout, a
 * title and a RecyclerView, plus a bindable ProductDetailViewModel set through setDetailModel.
 * priceText and avatarImage are accepted but not stored, so a subclass that needs them keeps its
 * own references.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class ProductDetailBaseBinding extends ViewDataBinding {

    @Bindable
    protected ProductDetailViewModel detailModel;
    public final FrameLayout frameContainer;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    protected ProductDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                       FrameLayout frameContainer, ConstraintLayout rootLayout, TextView titleText,
                                       RecyclerView recyclerView, TextView priceText,
                                       ImageView avatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    public abstract void setDetailModel(@Nullable ProductDetailViewModel detailModel);


}
