/*
 * Binds a product price row to a ProductDetailViewModel, writing the product's price text into a
 * text view. The product LiveData is registered as local field 0, so a new product value or a new
 * detail ORs a bit into dirtyFlags and requests a rebind. executeBindings then follows detail,
 * product, value and price text, stopping at the first null, and sets the text. The other views in
 * the row are found by id and handed to the superclass without being bound here.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public class ProductPriceBinding extends DetailInfoBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps five view ids to slots 2 to 6. Slot 0 is the root and slot 1 the price text view.
        sViewsWithIds.put(2131296610, 2);
        sViewsWithIds.put(2131296611, 3);
        sViewsWithIds.put(2131296612, 4);
        sViewsWithIds.put(2131296619, 5);
        sViewsWithIds.put(2131296621, 6);
    }

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public ProductPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, for the product LiveData only. The slots go to the superclass,
        // which keeps root and priceText as fields.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[1]
                , (ImageView) bindings[6]
        );
        this.root.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 product change, 0x2 new detail and 0x4 full invalidation. All three lie
            // in the 0x7 mask, so any of them re-reads the price.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetail(ProductDetailViewModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            // Marks 0x2 and requests a rebind. The price text is read in the next executeBindings,
            // not here.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the product LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((MutableLiveData<Product>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(MutableLiveData<Product> Product, int fieldId) {
        // Only a whole-object change counts. True makes the framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes that arrive during the pass keep their
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String priceValue = null;
        ProductDetailViewModel detail = this.detail;
        LiveData<Product> product = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (detail != null) {
                    // read detail.getProduct()
                    product = detail.getProduct();
                }
                // Moves local field 0 to the current detail's product LiveData, so later product
                // updates reach onChangeProduct.
                updateLiveDataRegistration(0, product);


                // For example, with a detail whose product LiveData holds null, priceValue stays
                // null and the text view is cleared.
                if (product != null) {
                    // read detail.getProduct().getValue()
                    Product productValue = product.getValue();


                    if (productValue != null) {
                        // read detail.getProduct().getValue().getPriceText()
                        priceValue = productValue.getPriceText();
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every dirty pass, so the text tracks the latest product, including a null
            // one.
            TextViewBindingAdapter.setText(this.priceText, priceValue);
        }
    }
}
