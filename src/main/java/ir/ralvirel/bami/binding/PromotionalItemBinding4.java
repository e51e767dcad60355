/*
 * Binds a PromotionalContainer to a card holding an image and an overlay view. setPromotion stores
 * the model and marks it dirty. executeBindings then loads getImg() into image and shows
 * imageOverlay only when getVideo() is a non-null, non-empty string. The card, image and overlay
 * fields are inherited from PromotionalItemBinding3.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Shows a promotion's image and decides whether the overlay above it is visible. It reads
 * mPromotion, which setPromotion assigns, and tracks no observable fields.
 */
public class PromotionalItemBinding4 extends PromotionalItemBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means mapBindings finds all three views by their binding tags, which is why
     * each tag is cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public PromotionalItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PromotionalItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The CardView root is slot 0. The two ImageViews are slots 1 and 2. A localFieldCount of
        // 0 means no observable slots.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CardView) bindings[0]
                , (ImageView) bindings[2]
        );
        this.image.setTag(null);
        this.card.setTag(null);
        this.imageOverlay.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setPromotion(ir.ralvirel.bami.data.model.PromotionalContainer promotion) {
        // The field is written before the dirty bit and the rebind request, so the scheduled pass
        // reads the new promotion.
        this.mPromotion = promotion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingPrimitiveTypeJavaLangStringPromotionVideoNull = null;
        boolean androidDatabindingPrimitiveTypeBooleanPromotionVideoEquals = false;
        boolean androidDatabindingPrimitiveTypeBooleanPromotionVideoEqualsViewVisibilityGONE = false;
        ir.ralvirel.bami.data.model.PromotionalContainer promotion = mPromotion;
        java.lang.String androidDatabindingPrimitiveTypeJavaLangStringPromotionImg = null;

        // Mask 0x3 runs this block for either external bit. With neither bit set, the views keep
        // their previous state.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null promotion leaves both strings null, so the image loader receives null and
                // the overlay ends up hidden.
                if (promotion != null) {
                    // read promotion.video
                    androidDatabindingPrimitiveTypeJavaLangStringPromotionVideoNull = promotion.getVideo();
                    // read promotion.img
                    androidDatabindingPrimitiveTypeJavaLangStringPromotionImg = promotion.getImg();
                }

                if (androidDatabindingPrimitiveTypeJavaLangStringPromotionVideoNull != null) {
                    // read promotion.video.equals("")
                    androidDatabindingPrimitiveTypeBooleanPromotionVideoEquals = androidDatabindingPrimitiveTypeJavaLangStringPromotionVideoNull.equals("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x20 marks an empty video string. 0x10 marks every other case, including null,
                // which the later null test then separates.
                if(androidDatabindingPrimitiveTypeBooleanPromotionVideoEquals) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
            // read promotion.video == null
            androidDatabindingPrimitiveTypeBooleanPromotionVideoEqualsViewVisibilityGONE = ((dirtyFlags & 0x10L) != 0) && (androidDatabindingPrimitiveTypeJavaLangStringPromotionVideoNull) == (null);
        // Examples: a null video takes 0x10 and the null test, so the overlay is gone. An empty
        // video takes 0x20 and is forced to gone just below. A video of "clip.mp4" takes 0x10 but
        // is not null, so the overlay stays visible.
        if ((dirtyFlags & 0x3L) != 0) {
            if(androidDatabindingPrimitiveTypeBooleanPromotionVideoEquals) {
                    androidDatabindingPrimitiveTypeBooleanPromotionVideoEqualsViewVisibilityGONE = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingPrimitiveTypeBooleanPromotionVideoEqualsViewVisibilityGONE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either external bit, so a full refresh reapplies both the image and the
            // overlay visibility.
            ir.ralvirel.bami.util.binding.ImageBindings.loadPlaceholderImage(this.image, androidDatabindingPrimitiveTypeJavaLangStringPromotionImg);
            // the overlay is hidden when the video is missing or empty
            this.imageOverlay.setVisibility(androidDatabindingPrimitiveTypeBooleanPromotionVideoEqualsViewVisibilityGONE ? View.GONE : View.VISIBLE);
        }
    }
}
