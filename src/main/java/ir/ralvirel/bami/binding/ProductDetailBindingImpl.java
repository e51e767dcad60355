/*
 * Binds a product detail section to a ProductDetailViewModel. Its product LiveData supplies a
 * feature image, and its selected-product LiveData supplies a second image and three texts. An
 * included lock_toolbar binding, actionBinding, shares this binding's lifecycle owner,
 * invalidation and pending state, and is bound after these views on each pass. setDetail and
 * LiveData callbacks only set bits in mDirtyFlags; executeBindings takes and clears them under the
 * lock and updates only views whose bits are set.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;

public class ProductDetailBindingImpl extends DetailSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots; the root at slot 0 hosts lock_toolbar, whose binding lands at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"lock_toolbar"},
            new int[] {6},
            new int[] {R.layout.lock_toolbar});
        // Six views are found by id only and placed in slots 7 to 12; they carry no expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296805, 7);
        sViewsWithIds.put(2131296809, 8);
        sViewsWithIds.put(2131296922, 9);
        sViewsWithIds.put(2131297135, 10);
        sViewsWithIds.put(2131296808, 11);
        sViewsWithIds.put(2131297130, 12);
    }

    public ProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observables: 0 the include, 1 the product LiveData, 2 the selected-product
        // LiveData.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (FrameBaseBinding) bindings[6]
            );
        this.container.setTag(null);
        this.mediaImage.setTag(null);
        this.overviewImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; 0x10 lies in both masks 0x1a and 0x1c, so it
                // alone rebinds every view.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated with this binding so both get a full pass together.
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts, because executeBindings runs it.
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's LiveData is observed under the same owner.
        actionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setDetail(@Nullable ir.ralvirel.bami.presentation.detail.ProductDetailViewModel Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x8 makes both blocks fetch getProduct and getSelectedProduct from the new model
            // and move the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to bits: 0 include 0x1, 1 product 0x2, 2 selected product 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBinding((FrameBaseBinding) object, fieldId);
            case 1 :
                return onChangeCurrentProduct((androidx.lifecycle.MutableLiveData<ir.ralvirel.bami.data.model.Product>) object, fieldId);
            case 2 :
                return onChangeSelectedProduct((androidx.lifecycle.MutableLiveData<ir.ralvirel.bami.data.model.Product>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in neither mask, so an include change updates no view here; the include rebinds
     * through executeBindingsOn at the end.
     */
    private boolean onChangeActionBinding(FrameBaseBinding ActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler marks its bit only for field id 0 and returns true to schedule a rebind; other
     * ids return false.
     */
    private boolean onChangeCurrentProduct(androidx.lifecycle.MutableLiveData<ir.ralvirel.bami.data.model.Product> CurrentProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedProduct(androidx.lifecycle.MutableLiveData<ir.ralvirel.bami.data.model.Product> SelectedProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so changes during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectedProductShortDescription = null;
        java.lang.String selectedProductName = null;
        ir.ralvirel.bami.data.model.Product productValue = null;
        java.lang.String selectedProductAvatarHdpi = null;
        ir.ralvirel.bami.presentation.detail.ProductDetailViewModel detail = mDetail;
        ir.ralvirel.bami.data.model.Product selectedProductValue = null;
        ir.ralvirel.bami.data.model.FeatureAvatar productFeatureAvatar = null;
        ir.ralvirel.bami.data.model.Avatar selectedProductAvatar = null;
        java.lang.String productFeatureAvatarHdpi = null;
        java.lang.String selectedProductNameEnglish = null;
        androidx.lifecycle.LiveData<ir.ralvirel.bami.data.model.Product> productValueLiveData = null;
        androidx.lifecycle.LiveData<ir.ralvirel.bami.data.model.Product> selectedProductValueLiveData = null;

        // 0x1a = product changed (0x2) | detail replaced (0x8) | invalidate (0x10). Example: a
        // product emission sets 0x2, so only mediaImage reloads.
        if ((dirtyFlags & 0x1aL) != 0) {

                    if (detail != null) {
                        productValueLiveData = detail.getProduct();
                    }
                    // Local id 1 follows getProduct, or is dropped when the LiveData is null.
                    updateLiveDataRegistration(1, productValueLiveData);


                    if (productValueLiveData != null) {
                        productValue = productValueLiveData.getValue();
                    }


                    // Any null along detail, LiveData, value or feature avatar leaves the hdpi
                    // string null, and that null is what loadPlaceholderImage receives.
                    if (productValue != null) {
                        productFeatureAvatar = productValue.getFeatureAvatar();
                    }


                    if (productFeatureAvatar != null) {
                        productFeatureAvatarHdpi = productFeatureAvatar.getHdpi();
                    }
        }
        // 0x1c = selected product changed (0x4) | detail replaced | invalidate.
        if ((dirtyFlags & 0x1cL) != 0) {

                    if (detail != null) {
                        selectedProductValueLiveData = detail.getSelectedProduct();
                    }
                    updateLiveDataRegistration(2, selectedProductValueLiveData);


                    if (selectedProductValueLiveData != null) {
                        selectedProductValue = selectedProductValueLiveData.getValue();
                    }


                    // The two names go to different views: nameEnglish feeds titleText, and name
                    // feeds typeText.
                    if (selectedProductValue != null) {
                        selectedProductAvatar = selectedProductValue.getAvatar();
                        selectedProductShortDescription = selectedProductValue.getShortDescription();
                        selectedProductName = selectedProductValue.getName();
                        selectedProductNameEnglish = selectedProductValue.getNameEnglish();
                    }


                    if (selectedProductAvatar != null) {
                        selectedProductAvatarHdpi = selectedProductAvatar.getHdpi();
                    }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ir.ralvirel.bami.util.binding.ImageBindings.loadPlaceholderImage(this.mediaImage, productFeatureAvatarHdpi);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The second image uses the selected product's avatar, not its feature avatar.
            ir.ralvirel.bami.util.binding.ImageBindings.loadPlaceholderImage(this.overviewImage, selectedProductAvatarHdpi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, selectedProductShortDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, selectedProductNameEnglish);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, selectedProductName);
        }
        // Runs the include's pending bindings in the same pass, after this binding's views.
        executeBindingsOn(actionBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
