/*
 * Fills a product summary card from two variables, a title string and a Product. Each setter sets
 * its own bit in mDirtyFlags and requests a rebind, and executeBindings then updates only the
 * views that depend on the bits that changed. Bit 0x1 is the title, 0x2 the product and 0x4 a full
 * invalidate. Mask 0x5 therefore covers the image and mask 0x6 covers the three texts.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.base.TagLayout;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class ProductSummaryBindingImpl extends ProductItemBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six views are found by id into slots 5 to 10; the others come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296814, 5);
        sViewsWithIds.put(2131296809, 6);
        sViewsWithIds.put(2131296797, 7);
        sViewsWithIds.put(2131296762, 8);
        sViewsWithIds.put(2131296760, 9);
        sViewsWithIds.put(2131296758, 10);
    }

    private long mDirtyFlags = -1L;

    public ProductSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, matching the eleven views passed to the superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProductSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor. Of these views, executeBindings
        // writes only image, descriptionText, nameText and totalViewText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[4]
            , (TagLayout) bindings[9]
            , (TextView) bindings[2]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            );
        // Clears the tags of the five views that mapBindings found by tag, slots 0 to 4.
        this.image.setTag(null);
        this.mRoot.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.totalViewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // flag 0x4 forces every binding to run on the next pass
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 is tested only under the 0x5 mask of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setProduct(Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x2 falls only under the 0x6 mask, so a new product rewrites the three texts but
            // leaves the image alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        Product Product = mProduct;
        java.lang.String productShortDescription = null;
        java.lang.String productName = null;
        java.lang.Integer productTotalView = null;
        java.lang.String productNameConvertEnglishTOPersian = null;
        java.lang.String productTotalViewConvertEnglishTOPersian = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null product all strings stay null and the three texts are cleared.
                if (Product != null) {
                    // read Product.shortDescription
                    productShortDescription = Product.getShortDescription();
                    // read Product.name
                    productName = Product.getName();
                    // read Product.totalView
                    productTotalView = Product.getTotalView();
                }
                if (Product != null) {
                    // The name and the view count both go through the product's
                    // convertEnglishTOPersian, once with a String and once with an Integer, while
                    // the short description is shown as it is. The call is made on the instance,
                    // so it needs its own null check.
                    productNameConvertEnglishTOPersian = Product.convertEnglishTOPersian(productName);
                    productTotalViewConvertEnglishTOPersian = Product.convertEnglishTOPersian(productTotalView);
                }
        }
        // Example: setTitle alone leaves dirtyFlags at 0x1. Then 0x1 & 0x5 is nonzero, so the
        // image reloads, while 0x1 & 0x6 is zero, so the texts keep their values.
        if ((dirtyFlags & 0x5L) != 0) {
            // The image comes from the title, not from the product; loadPlaceholderImage receives
            // null when no title has been set.
            ImageBindings.loadPlaceholderImage(this.image, Title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, productShortDescription);
            TextViewBindingAdapter.setText(this.nameText, productNameConvertEnglishTOPersian);
            TextViewBindingAdapter.setText(this.totalViewText, productTotalViewConvertEnglishTOPersian);
        }
    }
}
