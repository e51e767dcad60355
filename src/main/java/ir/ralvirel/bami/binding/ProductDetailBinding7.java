/*
 * Fills a product detail screen from the product LiveData of a ProductDetailViewModel and passes
 * the model to an included detail-info binding. setViewModel stores the model and sets bit 4.
 * executeBindings registers the model's product LiveData in observed slot 0, so value changes come
 * back through onFieldChange as bit 1, and changes reported by the included binding in slot 1
 * arrive as bit 2. Bit 8 is a full refresh. The views are rebound when bit 1, 4 or 8 is set (mask
 * 0xd); the included binding gets the model on bit 4 or 8 and is executed on every pass.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.ActionButton;
import ir.ralvirel.bami.data.model.Avatar;
import ir.ralvirel.bami.data.model.Customjson;
import ir.ralvirel.bami.data.model.FeatureAvatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.UGCUser;
import ir.ralvirel.bami.presentation.base.TagLayout;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class ProductDetailBinding7 extends AbstractProductDetailBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones so the binding counts as pending until the constructor's invalidateAll
     * narrows it to bit 8.
     */
    private long mDirtyFlags = -1L;

    static {
        // 33 slots: slots 0 to 11 are the bound views, slot 12 is the included full_feature_button
        // layout placed under the root, and slots 13 to 32 are the views found by id below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(33);
        INCLUDES.setIncludes(0, new String[]{"full_feature_button"}, new int[]{12}, new int[]{R.layout.full_feature_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline15, 13);
        sViewsWithIds.put(R.id.guideline10, 14);
        sViewsWithIds.put(R.id.guideline16, 15);
        sViewsWithIds.put(R.id.guideline11, 16);
        sViewsWithIds.put(R.id.barrier, 17);
        sViewsWithIds.put(R.id.gapTextView, 18);
        sViewsWithIds.put(R.id.qrCardFrame, 19);
        sViewsWithIds.put(R.id.qrImage, 20);
        sViewsWithIds.put(R.id.filledTextView1, 21);
        sViewsWithIds.put(R.id.featuresImageView, 22);
        sViewsWithIds.put(R.id.filledFrame, 23);
        sViewsWithIds.put(R.id.filledLayout, 24);
        sViewsWithIds.put(R.id.freeLayout, 25);
        sViewsWithIds.put(R.id.freeIconImageView, 26);
        sViewsWithIds.put(R.id.detailClipCardFrame, 27);
        sViewsWithIds.put(R.id.clipIconImageView, 28);
        sViewsWithIds.put(R.id.clipRingProgressBar, 29);
        sViewsWithIds.put(R.id.clipProgress, 30);
        sViewsWithIds.put(R.id.freePrimeImageView, 31);
        sViewsWithIds.put(R.id.freeGift, 32);
    }

    public ProductDetailBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, INCLUDES, sViewsWithIds));
    }

    private ProductDetailBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the product LiveData and slot 1 to the included
        // binding. Array slot 12, the included layout, is passed on as a DetailInfoBinding.
        super(bindingComponent, root, 2, (Barrier) bindings[17], (LinearLayout) bindings[18], (ImageView) bindings[1], (FrameLayout) bindings[25], (ImageView) bindings[26], (ConstraintLayout) bindings[0], (TextView) bindings[5], (FrameLayout) bindings[28], (TextView) bindings[4], (FrameLayout) bindings[23], (TextView) bindings[8], (ImageView) bindings[2], (FrameLayout) bindings[19], (RingProgressBar) bindings[29], (FrameLayout) bindings[24], (TagLayout) bindings[21], (TextView) bindings[3], (ImageView) bindings[20], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[31], (FrameLayout) bindings[27], (DetailInfoBinding) bindings[12], (Group) bindings[22], (Guideline) bindings[14], (Guideline) bindings[13], (Guideline) bindings[16], (Guideline) bindings[15], (TextView) bindings[9], (LinearLayout) bindings[30], (Group) bindings[32], (ImageView) bindings[10], (TextView) bindings[11]);
        // Clears the tags that mapBindings used to find the bound views.
        this.allFree.setTag(null);
        this.container.setTag(null);
        this.clipDescription.setTag(null);
        this.englishNameText.setTag(null);
        this.clipText.setTag(null);
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.viewCountText.setTag(null);
        this.videoLogText.setTag(null);
        this.actionButtonText.setTag(null);
        this.featuredPrice.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding so it follows the same lifecycle
        // as this one.
        this.viewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings runs that binding
        // on every pass.
        return this.viewLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Invalidates the included binding as well, so a full refresh also rebinds it.
        this.viewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProduct((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeDetailInfo((DetailInfoBinding) object, fieldId);

            default:
                return false;
        }
    }

    private boolean onChangeDetailInfo(DetailInfoBinding detailInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 2 is in none of the masks used in executeBindings, so a change from the
                    // included binding only leads to the executeBindingsOn call at the end.
                    this.mDirtyFlags |= 2L;
                }
                return true;

            default:
                return false;
        }
    }

    private boolean onChangeProduct(androidx.lifecycle.MutableLiveData<Product> product, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 1 reruns the product part of executeBindings, which rereads the LiveData
                    // value.
                    this.mDirtyFlags |= 1L;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void setViewModel(ProductDetailViewModel detail) {
        // A new model sets bit 4. That bit both rebinds the product views and passes the model on
        // to the included binding.
        this.viewModel = detail;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductDetailViewModel viewModel = this.viewModel;
        // 0xd combines bits 1, 4 and 8: a product change, a new view model or a full refresh.
        long productFlags = dirtyFlags & 0xdL;
        Product product;
        Customjson customJson;
        boolean hasCustomJson;
        String productTotalView;
        String productName;
        String productShortDescription;
        String actionButtonTitle;
        String descriptionFormatted;
        int descriptionVisibility;
        String featureAvatarHdpi;
        String videoLogTxt;
        String productNameEnglish;
        String userNickName;
        String userAvatar;
        if (productFlags != 0L) {
            LiveData productData;
            if (viewModel != null) {
                productData = viewModel.getProduct();
            } else {
                productData = null;
            }
            // Registering slot 0 on every such pass, with null when there is no model, keeps the
            // observer only on the current model's LiveData.
            updateLiveDataRegistration(0, productData);
            if (productData != null) {
                product = (Product) productData.getValue();
            } else {
                product = null;
            }
            FeatureAvatar featureAvatar;
            UGCUser user;
            Integer totalView;
            String name;
            String description;
            String shortDescription;
            if (product != null) {
                customJson = product.getCustomJson();
                featureAvatar = product.getFeatureAvatar();
                totalView = product.getTotalView();
                name = product.getName();
                description = product.getDescription();
                videoLogTxt = product.makeVideoLogTxt();
                productNameEnglish = product.getNameEnglish();
                user = product.getUser();
                shortDescription = product.getShortDescription();
            } else {
                shortDescription = null;
                customJson = null;
                description = null;
                name = null;
                totalView = null;
                featureAvatar = null;
                videoLogTxt = null;
                productNameEnglish = null;
                user = null;
            }
            hasCustomJson = customJson != null;
            if (productFlags != 0L) {
                // Bit 0x200 records that custom JSON exists and enables the URL check further
                // down; bit 0x100 records that it does not.
                dirtyFlags |= hasCustomJson ? 0x200L : 0x100L;
            }
            ActionButton actionBtn;
            if (customJson != null) {
                actionBtn = customJson.getActionBtn();
            } else {
                actionBtn = null;
            }
            featureAvatarHdpi = featureAvatar != null ? featureAvatar.getHdpi() : null;
            String persianDescription;
            if (product != null) {
                // The view count, name, description and short description go through the product's
                // convertEnglishTOPersian before display. With no product, all four stay null.
                productTotalView = product.convertEnglishTOPersian(totalView);
                productName = product.convertEnglishTOPersian(name);
                persianDescription = product.convertEnglishTOPersian(description);
                productShortDescription = product.convertEnglishTOPersian(shortDescription);
            } else {
                productShortDescription = null;
                productName = null;
                productTotalView = null;
                persianDescription = null;
            }
            boolean productDescriptionIsEmpty;
            // A null description counts as not empty, so the description view stays visible and
            // shows the formatted string.
            if (description != null) {
                productDescriptionIsEmpty = description.isEmpty();
            } else {
                productDescriptionIsEmpty = false;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= productDescriptionIsEmpty ? 128L : 64L;
            }
            if (user != null) {
                userNickName = user.getNickName();
                userAvatar = user.getAvatar();
            } else {
                userAvatar = null;
                userNickName = null;
            }
            actionButtonTitle = actionBtn != null ? actionBtn.getTitle() : null;
            // Formats the converted description into a string resource read from clipText's
            // resources. This also runs when the description is null.
            descriptionFormatted = this.clipText.getResources().getString(2131755304, persianDescription);
            // 8 is View.GONE and 0 is View.VISIBLE.
            descriptionVisibility = productDescriptionIsEmpty ? 8 : 0;
        } else {
            // Without bit 1, 4 or 8, nothing product-related is recomputed, and the view updates
            // below are skipped.
            userAvatar = null;
            productShortDescription = null;
            hasCustomJson = false;
            descriptionFormatted = null;
            descriptionVisibility = 0;
            product = null;
            customJson = null;
            productNameEnglish = null;
            featureAvatarHdpi = null;
            videoLogTxt = null;
            productName = null;
            productTotalView = null;
            actionButtonTitle = null;
            userNickName = null;
        }
        // the feature image replaces the cover only when the custom json carries a non-empty url
        boolean showFeatureImage;
        // The URL check runs only when custom JSON exists (bit 0x200). A null URL makes the
        // isEmpty test false, so showFeatureImage becomes true; only an empty URL turns it off at
        // this step.
        if ((dirtyFlags & 0x200L) != 0L) {
            String customJsonUrl;
            if (customJson != null) {
                customJsonUrl = customJson.getUrl();
            } else {
                customJsonUrl = null;
            }
            showFeatureImage = !(customJsonUrl != null ? customJsonUrl.isEmpty() : false);
        } else {
            showFeatureImage = false;
        }
        long featureFlags = dirtyFlags & 0xdL;
        if (featureFlags != 0L) {
            // Without custom JSON the feature image is not shown, whatever the URL check produced.
            if (!hasCustomJson) {
                showFeatureImage = false;
            }
            if (featureFlags != 0L) {
                // Bit 0x10 marks that the product's own avatar is needed; bit 0x20 marks that the
                // feature avatar replaces it.
                dirtyFlags |= showFeatureImage ? 0x20L : 0x10L;
            }
        } else {
            showFeatureImage = false;
        }
        String productGetAvatarHdpiProductAvatarHdpiMobileImage875hdpi;
        // The product avatar's hdpi URL is read only when the feature image is not shown.
        if ((dirtyFlags & 0x10L) != 0L) {
            Avatar productAvatar;
            if (product != null) {
                productAvatar = product.getAvatar();
            } else {
                productAvatar = null;
            }
            if (productAvatar != null) {
                productGetAvatarHdpiProductAvatarHdpiMobileImage875hdpi = productAvatar.getHdpi();
            } else {
                productGetAvatarHdpiProductAvatarHdpiMobileImage875hdpi = null;
            }
        } else {
            productGetAvatarHdpiProductAvatarHdpiMobileImage875hdpi = null;
        }
        long bindFlags = 0xdL & dirtyFlags;
        if (bindFlags != 0L) {
            // Example: custom JSON with an empty URL gives showFeatureImage false, so the cover
            // shows the product avatar; custom JSON with a non-empty URL swaps in the feature
            // avatar's hdpi URL.
            if (showFeatureImage) {
                productGetAvatarHdpiProductAvatarHdpiMobileImage875hdpi = featureAvatarHdpi;
            }
        } else {
            productGetAvatarHdpiProductAvatarHdpiMobileImage875hdpi = null;
        }
        if (bindFlags != 0L) {
            // allFree always receives the feature avatar URL, whatever showFeatureImage is. The
            // user avatar goes through loadImageFallback instead of loadImage.
            ImageBindings.loadImage(this.allFree, featureAvatarHdpi);
            TextViewBindingAdapter.setText(this.clipDescription, productShortDescription);
            TextViewBindingAdapter.setText(this.englishNameText, productNameEnglish);
            TextViewBindingAdapter.setText(this.clipText, descriptionFormatted);
            this.clipText.setVisibility(descriptionVisibility);
            ImageBindings.loadImage(this.coverImage, productGetAvatarHdpiProductAvatarHdpiMobileImage875hdpi);
            TextViewBindingAdapter.setText(this.nameText, productName);
            TextViewBindingAdapter.setText(this.viewCountText, productTotalView);
            TextViewBindingAdapter.setText(this.videoLogText, videoLogTxt);
            TextViewBindingAdapter.setText(this.actionButtonText, actionButtonTitle);
            ImageBindings.loadImageFallback(this.featuredPrice, userAvatar);
            TextViewBindingAdapter.setText(this.nickNameText, userNickName);
        }
        // 12 is bits 4 and 8, so the included binding receives the model only when the model
        // changes or on a full refresh.
        if ((dirtyFlags & 12L) != 0L) {
            this.viewLayout.setDetail(viewModel);
        }
        // Runs the included binding's pending work in this same pass, after its model has been
        // set.
        executeBindingsOn(this.viewLayout);
    }
}
