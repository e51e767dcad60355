/*
 * Binds a banner layout whose single variable is a Banner. setBanner stores the banner and marks
 * bit 0x1, and invalidateAll marks bit 0x2. executeBindings reads the banner's background image
 * and passes it to ImageBindings.loadPlaceholderImage for the banner image view. No id table is
 * supplied, so mapBindings finds both views through their binding tags alone.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Banner;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class BannerBinding extends BannerItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // dirty flag
  private  long mDirtyFlags = -1L;

  public BannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses two slots: the root LinearLayout at 0 and the image view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      );
    // Removes the tags that mapBindings used to locate these two views.
    this.bannerImage.setTag(null);
    this.bannerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setBanner(@Nullable Banner banner) {
    // Stores the banner before setting bit 0x1, so the pass that requestRebind schedules reads the
    // new value.
    this.banner = banner;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // BR id of the banner variable
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    String fromBanner = null;;
    Banner banner = this.banner;

    // Mask 0x3 covers both a new banner (0x1) and a full invalidation (0x2). With a null banner,
    // the loader below still runs and receives null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (banner != null) {
        // read banner.bgImg
        fromBanner = banner.getBgImg();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindings.loadPlaceholderImage(this.bannerImage, fromBanner);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): banner
      flag 1 (0x2L): null
    flag mapping end*/
}
