/*
 * Shows an AvailableAvatar in a card with one image. setAvatar stores the item and marks bit 1,
 * and invalidateAll marks bit 2. When either bit is set, executeBindings passes the avatar's URL
 * string to ImageBindings.loadPlaceholderImage. No fields are observed, so only the setter or
 * invalidation causes work.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.AvailableAvatar;
import ir.ralvirel.bami.util.binding.ImageBindings;

public class AvatarItemBinding extends AvailableAvatarBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final ImageView mAvatarImage;
	private long mDirtyFlags = -1L;

	public AvatarItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots: the CardView root at 0 and the image at 1. No ids need mapping, so
		// sViewsWithIds is null.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 observed local fields, which is why onFieldChange always returns false.
		super(bindingComponent, root, 0, (CardView) bindings[0]);
		this.cardView.setTag(null);
		this.mAvatarImage = (ImageView) bindings[1];
		this.mAvatarImage.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void setAvatar(@Nullable AvailableAvatar avatar) {
		this.avatar = avatar;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 1L;
		}

		this.notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		AvailableAvatar avatar = this.avatar;
		// 3 = 1 | 2, covering a new avatar or a full rebind.
		long avatarFlags = dirtyFlags & 3L;
		String avatarUrl = null;
		// A null avatar leaves the URL null, and the loader is still called with it.
		if (avatarFlags != 0L && avatar != null) {
			avatarUrl = avatar.getAvatar();
		}

		if (avatarFlags != 0L) {
			ImageBindings.loadPlaceholderImage(this.mAvatarImage, avatarUrl);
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
			// Bit 2 is inside mask 3, so the next pass reloads the image.
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
