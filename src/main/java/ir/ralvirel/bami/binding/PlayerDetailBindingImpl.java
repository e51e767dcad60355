/*
 * Binds a product detail screen built from five included bindings to a PlayerViewModel, a Product
 * and a ProductDetailViewModel. The setters mark bits 64, 128 and 256, and invalidateAll marks
 * 512. The field callbacks mark bits 1 to 32 for the included bindings and the error LiveData.
 * executeBindings passes the player and product to toolbarBinding and the detail view model to
 * four of the includes. It shows headerBinding's root only while the error LiveData is true, then
 * executes each include. The lifecycle owner, invalidation and pending checks are passed on to all
 * five includes.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;

public class PlayerDetailBindingImpl extends PlayerDetailBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Eight slots. The root has two included layouts, in slots 5 and 6. The view at index 1
		// has three included layouts, in slots 2 to 4. Slot 7 comes from sViewsWithIds.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		sIncludes.setIncludes(0, new String[]{"music_player_bottom_sheet", "connection_error"}, new int[]{5, 6}, new int[]{2131493075, 2131492917});
		sIncludes.setIncludes(1, new String[]{"product_detail", "product_lock", "detail_collection"}, new int[]{2, 3, 4}, new int[]{2131493095, 2131493100, 2131492938});
		(sViewsWithIds = new SparseIntArray()).put(2131297026, 7);
	}

	private final ConstraintLayout mRootLayout;
	private long mDirtyFlags = -1L;

	public PlayerDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private PlayerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Six observed local fields. As onFieldChange dispatches them, fields 0 and 2 to 5 are
		// included bindings and field 1 is the error LiveData.
		super(bindingComponent, root, 6, (MusicPlayerBinding) bindings[5], (ProductDetailBaseBinding) bindings[4], (BaseProductBinding) bindings[6], (CoordinatorLayout) bindings[0], (NestedScrollView) bindings[7], (DetailScreenBinding) bindings[2], (DetailSectionBinding) bindings[3]);
		this.rootLayout.setTag(null);
		this.mRootLayout = (ConstraintLayout) bindings[1];
		this.mRootLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	/**
	 * The included-binding callbacks each mark one bit: field 0 → 1, field 2 → 4, field 3 → 8,
	 * field 4 → 16, field 5 → 32. None of these bits is in any mask in executeBindings, so such a
	 * change only leads to the executeBindingsOn calls at the end of the pass.
	 */
	private boolean onChangeProductDetail(MusicPlayerBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeProductLock(ProductDetailBaseBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 16L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeDetailCollection(BaseProductBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 32L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeMusicPlayerBottomSheet(DetailScreenBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeConnectionError(DetailSectionBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 8L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 2 is in mask 770, so a new error value recomputes the header visibility without handing
	 * out the view model again.
	 */
	private boolean onChangeLoadingState(LiveData<Boolean> error, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.contentBinding.setLifecycleOwner(lifecycleOwner);
		this.footerBinding.setLifecycleOwner(lifecycleOwner);
		this.bottomBarBinding.setLifecycleOwner(lifecycleOwner);
		this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
		this.headerBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setPlayer(@Nullable PlayerViewModel player) {
		this.player = player;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 64L;
		}

		this.notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	public void setProduct(@Nullable Product product) {
		this.product = product;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 128L;
		}

		this.notifyPropertyChanged(28);
		super.requestRebind();
	}

	@Override
	public void setDetailViewModel(@Nullable ProductDetailViewModel detailViewModel) {
		this.detailViewModel = detailViewModel;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 256L;
		}

		this.notifyPropertyChanged(40);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		PlayerViewModel player = this.player;
		Product product = this.product;
		ProductDetailViewModel detailViewModel = this.detailViewModel;
		// 770 = 512 | 256 | 2. For example, if error turns true, only bit 2 is set: 2 & 770 is
		// non-zero, so the visibility becomes 0 (VISIBLE), while 2 & 768 is zero, so the includes
		// keep their view model.
		long errorFlags = dirtyFlags & 770L;
		int defaultVisibility = 0;
		int errorVisibility = defaultVisibility;
		if (errorFlags != 0L) {
			LiveData<Boolean> error = null;
			if (detailViewModel != null) {
				error = detailViewModel.getError();
			}

			// Registers the current view model's error LiveData at slot 1, replacing the previous
			// one, so a swapped view model also moves the observer.
			this.updateLiveDataRegistration(1, error);
			// A missing view model, a null LiveData or a null value all count as no error, which
			// hides the header (8).
			boolean hasError = ViewDataBinding.safeUnbox(error != null ? error.getValue() : null);
			if (errorFlags != 0L) {
				long flags;
				if (hasError) {
					flags = dirtyFlags | 2048L;
				} else {
					flags = dirtyFlags | 1024L;
				}

				dirtyFlags = flags;
			}

			if (hasError) {
				errorVisibility = 0;
			} else {
				errorVisibility = 8;
			}
		}

		// 576 = 512 | 64: the player is handed on only on a full rebind or after setPlayer.
		if ((dirtyFlags & 576L) != 0L) {
			this.toolbarBinding.setPlayer(player);
		}

		// 640 = 512 | 128: the product is handed on only on a full rebind or after setProduct.
		if ((dirtyFlags & 640L) != 0L) {
			this.toolbarBinding.setProduct(product);
		}

		// 768 = 512 | 256: these four includes get the detail view model on a full rebind or after
		// setDetailViewModel.
		if ((dirtyFlags & 768L) != 0L) {
			this.bottomBarBinding.setDetailModel(detailViewModel);
			this.headerBinding.setViewModel(detailViewModel);
			this.contentBinding.setViewModel(detailViewModel);
			this.footerBinding.setDetail(detailViewModel);
		}

		// The included error layout is visible only while the view model reports an error.
		if ((dirtyFlags & 770L) != 0L) {
			this.headerBinding.getRoot().setVisibility(errorVisibility);
		}

		// Each include runs after receiving its variables above, so the new values show in this
		// same pass.
		ViewDataBinding.executeBindingsOn(this.contentBinding);
		ViewDataBinding.executeBindingsOn(this.footerBinding);
		ViewDataBinding.executeBindingsOn(this.bottomBarBinding);
		ViewDataBinding.executeBindingsOn(this.toolbarBinding);
		ViewDataBinding.executeBindingsOn(this.headerBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// Pending if this binding has bits set or any of the five includes reports pending work;
		// the checks stop at the first true.
		return this.contentBinding.hasPendingBindings() ? true : (this.footerBinding.hasPendingBindings() ? true : (this.bottomBarBinding.hasPendingBindings() ? true : (this.toolbarBinding.hasPendingBindings() ? true : this.headerBinding.hasPendingBindings())));
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 512 is contained in every mask in executeBindings, so one pass reapplies all
			// variables and the visibility.
			this.mDirtyFlags = 512L;
		}

		this.contentBinding.invalidateAll();
		this.footerBinding.invalidateAll();
		this.bottomBarBinding.invalidateAll();
		this.toolbarBinding.invalidateAll();
		this.headerBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		switch (localFieldId) {
			case 0:
				// Maps each observed local field to its callback; field 1 is the error LiveData,
				// and the others are included bindings.
				return this.onChangeMusicPlayerBottomSheet((DetailScreenBinding) object, fieldId);
			case 1:
				return this.onChangeLoadingState((LiveData<Boolean>) object, fieldId);
			case 2:
				return this.onChangeProductDetail((MusicPlayerBinding) object, fieldId);
			case 3:
				return this.onChangeConnectionError((DetailSectionBinding) object, fieldId);
			case 4:
				return this.onChangeProductLock((ProductDetailBaseBinding) object, fieldId);
			case 5:
				return this.onChangeDetailCollection((BaseProductBinding) object, fieldId);
			default:
				return false;
		}
	}
}
