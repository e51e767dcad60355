package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.FeatureAvatar;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.util.binding.ImageBindings;

/**
 * Loads the hdpi image of a product's feature avatar into the cover image. Dirty bits: 1 product
 * replaced, 2 full rebind.
 */
public class ProductImageBindingImpl extends ProductImageBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * All bits start set until invalidateAll narrows them to bit 2.
	 */
	private long mDirtyFlags = -1L;

	public ProductImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private ProductImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[0]);
		this.coverImage.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void setProduct(@Nullable Product product) {
		this.product = product;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 1L;
		}

		this.notifyPropertyChanged(28);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		Product product = this.product;
		// Mask 3 is bits 1 and 2.
		long productFlags = dirtyFlags & 3L;
		String imageUrl = null;
		// A null product, a missing feature avatar or a missing hdpi value all give a null URL,
		// and the loader is still called with it.
		if (productFlags != 0L) {
			FeatureAvatar featureAvatar;
			if (product != null) {
				featureAvatar = product.getFeatureAvatar();
			} else {
				featureAvatar = null;
			}

			if (featureAvatar != null) {
				imageUrl = featureAvatar.getHdpi();
			}
		}

		if (productFlags != 0L) {
			ImageBindings.loadPlaceholderImage(this.coverImage, imageUrl);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable field is registered, so no change is handled.
		return false;
	}
}
