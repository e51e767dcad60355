/*
 * Binds a ProductDetailViewModel to the detail screen. The product's name goes to the title, its
 * xhdpi feature avatar goes to an image view, and the related product list goes to the gallery
 * RecyclerView. Two LiveData values from the model are observed in local slots 0 and 1; when one
 * of them changes, onFieldChange sets its dirty bit. setDetailModel and invalidateAll set bits 0x4
 * and 0x8. executeBindings then splits the work with two masks, 0xd for the list and 0xe for the
 * product, so a change in one LiveData rebinds only its own views.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.FeatureAvatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;
import ir.ralvirel.bami.util.binding.ImageBindings;

import java.util.ArrayList;

public class ProductDetailBinding6 extends ProductDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray idViews;

    static {
        idViews = new SparseIntArray();
        idViews.put(R.id.frame_container, 4);
        idViews.put(R.id.sample, 5);
        idViews.put(R.id.price_text, 6);
    }

    /**
     * This is the slot 1 view, found by binding tag. The image passed to the base constructor is
     * slot 5 (sample), which is a different view.
     */
    private final ImageView avatarImage;

    /**
     * Bits: 0x1 means the related list changed, 0x2 the product changed, 0x4 the model was
     * replaced, and 0x8 a full refresh is due.
     */
    private long dirtyBits = -1;

    public ProductDetailBinding6(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fills a seven-slot array. Slots 4 to 6 come from idViews, and slots 0 to 3 from binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts,
                idViews));
    }

    private boolean onChangeProductList(final androidx.lifecycle.MutableLiveData<ArrayList<Product>> ArrayListR, final int localFieldId) {
        // Receives the property id from onFieldChange, not the slot number. Only id 0 sets bit
        // 0x1; any other id returns false and leaves the mask untouched.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyBits |= 0x1L;
        }
        return true;
    }

    private boolean onChangeProduct(final androidx.lifecycle.MutableLiveData<Product> ProductR, final int localFieldId) {
        // Same rule as the list handler, but it sets bit 0x2 for the product.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyBits |= 0x2L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Dispatches by the slot the LiveData was registered in during executeBindings: slot 0 is
        // the related list and slot 1 the product. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeProductList((androidx.lifecycle.MutableLiveData<ArrayList<Product>>) object, fieldId);
            case 1:
                return onChangeProduct((androidx.lifecycle.MutableLiveData<Product>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDetailModel(@Nullable ProductDetailViewModel detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            // Sets 0x4, which both masks include, so a new model refreshes the title, the avatar
            // and the gallery.
            dirtyBits |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            // Copying and clearing under the lock keeps LiveData changes that arrive during this
            // pass for the next one.
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }
        ProductDetailViewModel detailModel = this.detailModel;
        LiveData<ArrayList<Product>> productList= null;
        LiveData<Product> product= null;

        Product pro = null;
        Product prod = null;
        ArrayList<Product> productsList = null;
        FeatureAvatar featureAvatar = null;
        String productAvatar = null;
        String productTitle = null;

        // 0xd covers bits 0x1, 0x4 and 0x8. For example, a related-list update alone (mask 0x1)
        // enters this block but not the 0xe block, so the title and avatar are left as they were.
        if ((dirtyBits & 0xdL) != 0) {

            if ((dirtyBits & 0xdL) != 0) {

                if (detailModel != null) {
                    // read detailModel.relatedProducts
                    productList = detailModel.getRelatedProducts();
                }
                // Registers the observer in slot 0, or clears it when the list is null. When a new
                // model supplies a different LiveData, it replaces the old one here.
                updateLiveDataRegistration(0, productList);


                if (productList != null) {
                    // read detailModel.relatedProducts.getValue()
                    productsList = productList.getValue();
                }
            }
        }
        if ((dirtyBits & 0xeL) != 0) {

            if ((dirtyBits & 0xeL) != 0) {

                if (detailModel != null) {
                    // read detailModel.product
                    product = detailModel.getProduct();
                }
                // Same registration for slot 1, so later product updates reach onFieldChange as
                // slot 1.
                updateLiveDataRegistration(1, product);



                if (product != null) {
                    // read detailModel.product.getValue()
                    pro = product.getValue();
                }


                // A null product leaves both the title and the avatar null. A product without a
                // feature avatar still yields a title but a null image url.
                if (pro != null) {
                    // read detailModel.product.getValue().getFeatureAvatar()
                    featureAvatar = pro.getFeatureAvatar();
                    // read detailModel.product.getValue().getName()
                    prod = pro;
                    productTitle = pro.getName();
                }


                if (featureAvatar != null) {
                    // read detailModel.product.getValue().getFeatureAvatar().getXhdpi()
                    productAvatar = featureAvatar.getXhdpi();
                }


                if (prod != null) {
                    // prod is non-null only when pro was, so the product's convertEnglishTOPersian
                    // is applied to the name exactly when a name was read.
                    productTitle = prod.convertEnglishTOPersian(productTitle);
                }
            }
        }
        // Views are written only after all reads, so each block uses values from this pass. A pass
        // with only 0x2 set leaves the gallery untouched.
        if ((dirtyBits & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, productTitle);
            ImageBindings.loadPlaceholderImage(this.avatarImage, productAvatar);
        }
        if ((dirtyBits & 0xdL) != 0) {

            // When the model, its LiveData or its value is null, null is passed to
            // bindProductGallery.
            BindingAdapters.bindProductGallery(this.recyclerView, productsList);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks, so one pass rebuilds every view and re-registers both LiveData
            // slots.
            dirtyBits = 0x8L;
        }
        super.requestRebind();
    }

    private ProductDetailBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable slots, matching the two LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        // Only the tag-mapped views, slots 0 to 3, have binding tags to clear.
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which also registers both LiveData observers.
        invalidateAll();
    }
}
