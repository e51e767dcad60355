/*
 * Binds one banner item by exposing its image and layout views and holding the Banner model that a
 * subclass stores through setBanner.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.ralvirel.bami.data.model.Banner;

public abstract class BannerItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bannerLayout;

  protected Banner banner;

  protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, LinearLayout bannerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
  }

  /**
   * Only reads the protected field; nothing in this class assigns it, so it returns whatever a
   * subclass's setBanner last stored.
   */
  public Banner getBanner() {
    return banner;
  }

  public abstract void setBanner(@Nullable Banner banner);
}
