/*
 * Binds a login screen that has an included toolbar binding and an overlay. The overlay's
 * visibility follows a loading MutableLiveData supplied through setLoading. The toolbar's title is
 * set from a string resource on a full rebind. Bits: 1 for a toolbar binding change, 2 for the
 * loading value or a new LiveData, 4 for a full rebind. The included binding receives this
 * binding's lifecycle owner and invalidation. It is executed at the end of every pass, and its
 * pending work counts as this binding's.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.util.keyboard.CustomKeyboard;

public class LoginFormBinding extends KeyboardInputBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Twelve slots. The account_toolbar layout included under the root goes into slot 2, and
		// sViewsWithIds fills slots 3 to 11.
		sIncludes = new ViewDataBinding.IncludedLayouts(12);
		sIncludes.setIncludes(0, new String[]{"account_toolbar"}, new int[]{2}, new int[]{2131492893});
		(sViewsWithIds = new SparseIntArray()).put(2131296808, 3);
		sViewsWithIds.put(2131297061, 4);
		sViewsWithIds.put(2131296888, 5);
		sViewsWithIds.put(2131297018, 6);
		sViewsWithIds.put(2131297016, 7);
		sViewsWithIds.put(2131296459, 8);
		sViewsWithIds.put(2131297223, 9);
		sViewsWithIds.put(2131296907, 10);
		sViewsWithIds.put(2131296906, 11);
	}

	private long mDirtyFlags = -1L;

	public LoginFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the number of observed local fields. As onFieldChange dispatches them, field 0
		// is the included binding and field 1 is the loading LiveData.
		super(bindingComponent, root, 2, (TextView) bindings[8], (Guideline) bindings[3], (LinearLayout) bindings[5], (CustomKeyboard) bindings[11], (LinearLayout) bindings[10], (EditText) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (TextView) bindings[9], (TextStateBinding) bindings[2]);
		this.rootLayout.setTag(null);
		this.overlay.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	private boolean onChangeKeyboard(TextStateBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeLoading(MutableLiveData<Boolean> loading, int fieldId) {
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
		// Gives the included binding the same owner, so its LiveData observers follow the same
		// lifecycle.
		this.includeBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setLoading(@Nullable MutableLiveData<Boolean> loading) {
		// Registers the LiveData at slot 1 right away, replacing any earlier one, so later value
		// changes reach onChangeLoading.
		this.updateLiveDataRegistration(1, loading);
		this.loadingState = loading;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 2L;
		}

		this.notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		Boolean loadingValue = null;
		LiveData loading = this.loadingState;
		int defaultVisibility = 0;
		boolean isLoading = false;
		// 6 = 2 | 4. A toolbar-only change (bit 1) fails this mask and leaves the overlay alone;
		// the pass then only runs the included binding.
		long loadingFlags = dirtyFlags & 6L;
		int overlayVisibility = defaultVisibility;
		if (loadingFlags != 0L) {
			if (loading != null) {
				loadingValue = (Boolean) loading.getValue();
			}

			// A null LiveData or a null value counts as not loading, so the overlay becomes GONE
			// (8); while loading it is VISIBLE (0).
			isLoading = ViewDataBinding.safeUnbox(loadingValue);
			if (loadingFlags != 0L) {
				long flags;
				if (isLoading) {
					flags = dirtyFlags | 16L;
				} else {
					flags = dirtyFlags | 8L;
				}

				dirtyFlags = flags;
			}

			if (isLoading) {
				overlayVisibility = 0;
			} else {
				overlayVisibility = 8;
			}
		}

		if ((dirtyFlags & 6L) != 0L) {
			this.overlay.setVisibility(overlayVisibility);
		}

		// The toolbar title is only set on a full rebind.
		if ((dirtyFlags & 4L) != 0L) {
			this.includeBinding.setTitle(this.getRoot().getResources().getString(2131755375));
		}

		// Runs after the title is set, so the included binding shows the new title in this same
		// pass.
		ViewDataBinding.executeBindingsOn(this.includeBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// Pending if this binding has bits set or its included toolbar still has work.
		return this.includeBinding.hasPendingBindings() ? true : false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}

		// The included binding is invalidated too, so a full rebind also refreshes the toolbar's
		// own views.
		this.includeBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		switch (localFieldId) {
			case 0:
				// Field 0 is the included binding and field 1 the loading LiveData; any other id
				// is ignored.
				return this.onChangeKeyboard((TextStateBinding) object, fieldId);
			case 1:
				return this.onChangeLoading((MutableLiveData) object, fieldId);
			default:
				return false;
		}
	}
}
