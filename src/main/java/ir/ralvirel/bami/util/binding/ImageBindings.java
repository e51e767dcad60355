/*
 * Loads image URLs into ImageViews through the app's Glide-based ImageLoader. Each static method
 * forwards to the impl singleton, whose variants differ in placeholder, error drawable, crop and
 * color filter; every variant adds the fade_in transition, and a null URL starts no request.
 */
package ir.ralvirel.bami.util.binding;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.GlideRequestBuilder;
import ir.ralvirel.bami.app.ImageLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageBindings {
    /**
     * Stateless singleton built through the marker constructor; the static wrappers share it.
     */
    public static final ImageBindingsImpl impl = new ImageBindingsImpl(null);

    public static final void loadImage(ImageView imageView, String str) {
        impl.loadImage(imageView, str);
    }

    public static final void loadImageGrayscale(ImageView imageView, String str, boolean z) {
        impl.loadImageGrayscale(imageView, str, z);
    }

    public static final void loadPlaceholderImage(ImageView imageView, String str) {
        impl.loadPlaceholderImage(imageView, str);
    }

    public static final void loadImageWithoutAnimation(ImageView imageView, String str) {
        impl.loadImageWithoutAnimation(imageView, str);
    }

    public static final void loadImageFallback(ImageView imageView, String str) {
        impl.loadImageFallback(imageView, str);
    }

    public static final class ImageBindingsImpl {
        private ImageBindingsImpl() {
        }

        public final void loadImage(ImageView imageView, String str) {
            Intrinsics.checkNotNullParameter(imageView, "view");
            // A null or empty URL shows the product placeholder at once; for null nothing else
            // happens, since the request below needs a URL.
            if (str == null || str.length() == 0) {
                imageView.setImageResource(R.drawable.ic_product_placeholder);
            }
            if (str != null) {
                // The same drawable serves as loading image here and as error image two lines
                // below, so a failed load looks like a missing one.
                GlideRequestBuilder request = ImageLoader.with(imageView.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_product_placeholder)).load(str);
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.error(R.drawable.ic_product_placeholder);
                request.transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);
            }
        }

        // Shows the image desaturated unless it is enabled
        public final void loadImageGrayscale(ImageView imageView, String str, boolean z) {
            Intrinsics.checkNotNullParameter(imageView, "view");
            // Only an error drawable is set; unlike loadImage there is no loading placeholder.
            RequestOptions options = new RequestOptions().error(R.drawable.ic_error_black_24dp);
            Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026able.ic_error_black_24dp)");
            // Both branches set the filter, so a reused view never keeps the filter from an
            // earlier bind. Saturation 0 turns every pixel grey.
            if (!z) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            } else {
                imageView.setColorFilter(null);
            }
            if (str != null) {
                GlideRequestBuilder request = ImageLoader.with(imageView.getContext()).applyDefaultRequestOptions(options).load(str);
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);
            }
        }

        public final void loadPlaceholderImage(ImageView imageView, String str) {
            Intrinsics.checkNotNullParameter(imageView, "view");
            if (str != null) {
                // Unlike the other variants, no disk cache strategy is set here.
                ImageLoader.with(imageView.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(2131034231)).load(str).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);
            }
        }

        public final void loadImageWithoutAnimation(ImageView imageView, String str) {
            Intrinsics.checkNotNullParameter(imageView, "view");
            if (str != null) {
                GlideRequestBuilder request = ImageLoader.with(imageView.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(2131034231)).load(str);
                // centerCrop scales the image to fill the view and trims the overflow; the fade_in
                // transition is still applied.
                request.centerCrop();
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);
            }
        }

        public final void loadImageFallback(ImageView imageView, String str) {
            Intrinsics.checkNotNullParameter(imageView, "view");
            if (str != null) {
                GlideRequestBuilder request = ImageLoader.with(imageView.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_png_24)).load(str);
                // circleCrop clips the image to a circle inside the view.
                request.circleCrop();
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);
            }
        }

        /**
         * Used only to build the impl field; the marker is ignored.
         */
        public ImageBindingsImpl(DefaultConstructorMarker marker) {
            this();
        }
    }
}
