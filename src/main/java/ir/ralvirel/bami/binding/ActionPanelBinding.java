/*
 * Binds a panel layout to a CityViewModel. The progress bar's visibility follows the view model's
 * loading LiveData. A click on the cancel button reaches onItemClick, which calls saveCity on the
 * current view model. Pending work is kept as bits in mDirtyFlags: 1 for a loading value change, 2
 * for a new view model and 4 for a full rebind. Setters and field callbacks set bits and request a
 * rebind; executeBindings takes and clears the bits and updates only the views whose mask matches.
 * The constructor ends with invalidateAll, so the first pass applies everything.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.click.PositionClickListener;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.presentation.base.city.CityViewModel;

public class ActionPanelBinding extends SpinnerBinding implements PositionClickListener.ItemClickCallback {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	// View ids mapped to their index in the bindings array.
	static {
		(sViewsWithIds = new SparseIntArray()).put(2131297156, 3);
		sViewsWithIds.put(2131297155, 4);
		sViewsWithIds.put(2131296488, 5);
		sViewsWithIds.put(2131296487, 6);
		sViewsWithIds.put(2131296326, 7);
		sViewsWithIds.put(2131296455, 8);
	}

	private final ConstraintLayout rootLayout;
	@Nullable
	private final View.OnClickListener mClickListener;
	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
	 * pass runs.
	 */
	private long mDirtyFlags = -1L;

	public ActionPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a nine-slot array. Slots 0 to 2 are the root, cancel button and
		// progress bar, whose tags the private constructor clears. Slots 3 to 8 come from
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed local fields: only the loading LiveData, which
		// executeBindings registers at slot 0.
		super(bindingComponent, root, 1, (LinearLayout) bindings[7], (Button) bindings[8], (Spinner) bindings[6], (TextView) bindings[5], (ProgressBar) bindings[2], (Spinner) bindings[4], (TextView) bindings[3], (Button) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressBar.setTag(null);
		this.cancelButton.setTag(null);
		this.setRootTag(root);
		// Attached to the cancel button only on a full rebind; onItemClick ignores the source id
		// and view it is given.
		this.mClickListener = new PositionClickListener(this, 1);
		this.invalidateAll();
	}

	/**
	 * fieldId 0 means the observed value as a whole changed. Only then is bit 1 marked and true
	 * returned, so a rebind is scheduled; any other id is ignored.
	 */
	private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> loading, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setViewModel(@Nullable CityViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 2L;
		}

		this.notifyPropertyChanged(40);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int sourceId, View view) {
		// Reads the field once, so the null check and the saveCity call use the same reference;
		// with no view model the click does nothing.
		CityViewModel viewModel = this.viewModel;
		boolean hasViewModel;
		if (viewModel != null) {
			hasViewModel = true;
		} else {
			hasViewModel = false;
		}

		if (hasViewModel) {
			viewModel.saveCity();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Takes and clears the flags under the lock, so a change that arrives during this pass
		// sets fresh bits and schedules another pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		BaseViewModel viewModel = this.viewModel;
		int defaultVisibility = 0;
		// 7 = 1 | 2 | 4. For example, a loading value change sets only bit 1: 1 & 7 is non-zero,
		// so the visibility is recomputed, but 1 & 4 is zero, so the click listener is not set
		// again.
		long loadingFlags = dirtyFlags & 7L;
		int progressVisibility = defaultVisibility;
		if (loadingFlags != 0L) {
			androidx.lifecycle.LiveData loading = null;
			if (viewModel != null) {
				loading = viewModel.getLoading();
			}

			// Re-registers slot 0 with the current view model's LiveData, replacing any earlier
			// registration, so a swapped view model stops driving this view.
			this.updateLiveDataRegistration(0, loading);
			// A null LiveData or a null value unboxes to false, which hides the bar (8 is
			// View.GONE and 0 is View.VISIBLE).
			boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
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
				progressVisibility = 0;
			} else {
				progressVisibility = 8;
			}
		}

		if ((dirtyFlags & 7L) != 0L) {
			this.progressBar.setVisibility(progressVisibility);
		}

		// The click listener is only attached on a full rebind.
		if ((dirtyFlags & 4L) != 0L) {
			this.cancelButton.setOnClickListener(this.mClickListener);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Pending while any bit is left over from a setter, a field change or invalidateAll.
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 is contained in every mask in executeBindings, so the next pass refreshes all
			// views.
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0, the loading LiveData, is the only observed field.
		return localFieldId != 0 ? false : this.onChangeLoading((androidx.lifecycle.LiveData) object, fieldId);
	}
}
