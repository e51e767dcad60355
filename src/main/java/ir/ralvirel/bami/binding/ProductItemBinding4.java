/*
 * Holds references to six views of a product-item layout, plus the bound Product and title, for
 * subclasses to use. The getters return whatever is currently in mProduct and mTitle. setProduct
 * and setTitle are abstract, so a concrete subclass decides how each value reaches the views.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.base.TagLayout;

public abstract class ProductItemBinding4 extends ViewDataBinding {
    public final ImageView image;
    public final TextView totalViewText;
    public final TextView nameText;
    public final TextView descriptionText;
    public final ConstraintLayout mRoot;
    public final TagLayout mTagLayout;
    protected Product mProduct;
    protected String mTitle;

    /**
     * Views arrive by position. The price argument is stored as descriptionText, count as
     * totalViewText, and root as mRoot.
     */
    protected ProductItemBinding4(Object bindingComponent, View view, int localFieldCount, ImageView image, ConstraintLayout root, LinearLayout tagContainer, TextView name, TagLayout tagLayout, TextView price, ImageView more, TextView count, Guideline guideLine, Guideline guideLine2, Guideline guideLine3) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
        this.mRoot = root;
        this.nameText = name;
        this.mTagLayout = tagLayout;
        this.descriptionText = price;
        this.totalViewText = count;
    }

    public Product getProduct() {
        return mProduct;
    }

    public String getTitle() {
        return mTitle;
    }

    public abstract void setProduct(Product product);

    public abstract void setTitle(String str);
}
