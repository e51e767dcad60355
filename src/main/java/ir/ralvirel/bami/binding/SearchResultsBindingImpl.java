/*
 * Binds a search screen to a SearchViewModel. Four of its LiveData values drive the views: loading
 * controls the loading bar, products fills the suggestions RecyclerView, noResults switches
 * between that list and the no-results view, and error shows or hides the included
 * connection_error layout. Bits: 1 loading, 2 products, 4 included binding, 8 noResults, 16 error,
 * 32 view model, 64 full rebind. In executeBindings each LiveData is fetched again and registered
 * at its local slot whenever its own bit, 32 or 64 is set, so swapping the view model moves every
 * observer.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.search.SearchViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.List;

public class SearchResultsBindingImpl extends SearchResultsBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Eight slots. The connection_error layout included under the view at index 1 goes into
		// slot 5, and sViewsWithIds fills slots 6 and 7.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		sIncludes.setIncludes(1, new String[]{"connection_error"}, new int[]{5}, new int[]{2131492917});
		(sViewsWithIds = new SparseIntArray()).put(2131297213, 6);
		sViewsWithIds.put(2131296822, 7);
	}

	private final ConstraintLayout mContentLayout;
	private final ConstraintLayout mRootLayout;
	private long mDirtyFlags = -1L;

	public SearchResultsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Five observed local fields, numbered as in onFieldChange: 0 loading, 1 products, 2 the
		// included binding, 3 noResults, 4 error.
		super(bindingComponent, root, 5, (BaseProductBinding) bindings[5], (RecyclerView) bindings[7], (LinearLayout) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[2], (SearchView) bindings[6]);
		this.mRootLayout = (ConstraintLayout) bindings[0];
		this.mRootLayout.setTag(null);
		this.mContentLayout = (ConstraintLayout) bindings[1];
		this.mContentLayout.setTag(null);
		this.noSearchResult.setTag(null);
		this.loadingBar.setTag(null);
		this.suggestionsList.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	private boolean onChangeConnectionError(BaseProductBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeIsEmpty(MutableLiveData<Boolean> loading, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeIsLoggedIn(MutableLiveData<Boolean> noResults, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 8L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeLoadingState(LiveData<Boolean> error, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags = this.mDirtyFlags | 16L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeProducts(MutableLiveData<List<Product>> products, int fieldId) {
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
		this.headerBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(@Nullable SearchViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags = this.mDirtyFlags | 32L;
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

		SearchViewModel viewModel = this.viewModel;
		// Shared scratch value. Every visibility below takes its default from it while it is still
		// 0. The loading step may set it to 8, and the noResults step sets it again before using
		// it for the list.
		int visibility = 0;
		// 123 = 64 | 32 | 16 | 8 | 2 | 1. It leaves out bit 4, so a change inside the included
		// binding skips all recomputation.
		long maskedFlags = dirtyFlags & 123L;
		int emptyVisibility = visibility;
		int errorVisibility;
		List products;
		int loadingVisibility;
		int listVisibility;
		if (maskedFlags != 0L) {
			long fieldFlags;
			LiveData liveData;
			errorVisibility = visibility;
			loadingVisibility = visibility;
			listVisibility = visibility;
			products = null;
			// 97 = 64 | 32 | 1: the loading LiveData is read again on a full rebind, a new view
			// model or a loading value change.
			fieldFlags = dirtyFlags & 97L;
			if (fieldFlags != 0L) {
				if (viewModel != null) {
					liveData = viewModel.getLoading();
				} else {
					liveData = null;
				}

				this.updateLiveDataRegistration(0, liveData);
				boolean loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
				if (fieldFlags != 0L) {
					long flags;
					if (loading) {
						flags = dirtyFlags | 1024L;
					} else {
						flags = dirtyFlags | 512L;
					}

					dirtyFlags = flags;
				}

				// Not loading (including null) hides the bar with 8; loading keeps 0.
				if (!loading) {
					visibility = 8;
				}

				loadingVisibility = visibility;
			}

			// 98 = 64 | 32 | 2. products stays null with no view model or no LiveData.
			if ((dirtyFlags & 98L) != 0L) {
				if (viewModel != null) {
					liveData = viewModel.getProducts();
				} else {
					liveData = null;
				}

				this.updateLiveDataRegistration(1, liveData);
				if (liveData != null) {
					products = (List) liveData.getValue();
				}
			}

			// 104 = 64 | 32 | 8: the noResults LiveData is read again on a full rebind, a new view
			// model or a noResults value change.
			fieldFlags = dirtyFlags & 104L;
			if (fieldFlags != 0L) {
				if (viewModel != null) {
					liveData = viewModel.getNoResults();
				} else {
					liveData = null;
				}

				this.updateLiveDataRegistration(3, liveData);
				// A null value counts as false, so the list is shown and the no-results view
				// hidden.
				boolean noResults = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
				if (fieldFlags != 0L) {
					if (noResults) {
						dirtyFlags |= 4096L;
						fieldFlags = 16384L;
					} else {
						dirtyFlags |= 2048L;
						fieldFlags = 8192L;
					}

					dirtyFlags |= fieldFlags;
				}

				if (noResults) {
					visibility = 8;
				} else {
					visibility = 0;
				}

				// Without results the empty view is shown and the list hidden.
				if (noResults) {
					emptyVisibility = 0;
					listVisibility = visibility;
				} else {
					listVisibility = visibility;
					emptyVisibility = 8;
				}
			}

			// 112 = 64+32+16. The loading field is live data, so it uses
			// updateLiveDataRegistration.
			maskedFlags = dirtyFlags & 112L;
			if (maskedFlags != 0L) {
				LiveData error;
				if (viewModel != null) {
					error = viewModel.getError();
				} else {
					error = null;
				}

				// Registers the error LiveData at slot 4, so its changes reach
				// onChangeLoadingState and bit 16.
				this.updateLiveDataRegistration(4, error);
				// A null value counts as no error, which hides the included error layout (8).
				boolean hasError = ViewDataBinding.safeUnbox(error != null ? (Boolean) error.getValue() : null);
				if (maskedFlags != 0L) {
					if (hasError) {
						dirtyFlags |= 256L;
					} else {
						dirtyFlags |= 128L;
					}
				}

				if (hasError) {
					errorVisibility = 0;
				} else {
					errorVisibility = 8;
				}
			}
		}
		else {
			// These defaults are never applied. When maskedFlags was 0, every guarded step below
			// fails too, because each of its masks lies inside 123.
			errorVisibility = visibility;
			loadingVisibility = visibility;
			listVisibility = visibility;
			products = null;
		}

		if ((112L & dirtyFlags) != 0L) {
			this.headerBinding.getRoot().setVisibility(errorVisibility);
		}

		if ((96L & dirtyFlags) != 0L) {
			// 96 = 64 | 32: the included binding gets the view model only on a full rebind or
			// after setViewModel.
			this.headerBinding.setViewModel(viewModel);
		}

		if ((104L & dirtyFlags) != 0L) {
			this.noSearchResult.setVisibility(emptyVisibility);
			this.suggestionsList.setVisibility(listVisibility);
		}

		if ((97L & dirtyFlags) != 0L) {
			this.loadingBar.setVisibility(loadingVisibility);
		}

		if ((98L & dirtyFlags) != 0L) {
			// The list contents are bound only when products, the view model or a full rebind is
			// dirty; a null list is passed as is.
			BindingAdapters.bindProductsList(this.suggestionsList, products);
		}

		// Runs the included error layout's own pending bindings after its view model and
		// visibility are set.
		ViewDataBinding.executeBindingsOn(this.headerBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// Pending if this binding has bits set or the included layout still has work.
		return this.headerBinding.hasPendingBindings() ? true : false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 64 lies in every mask in executeBindings, so the next pass reads all four
			// LiveData again and updates every view.
			this.mDirtyFlags = 64L;
		}

		this.headerBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		switch (localFieldId) {
			case 0:
				// Each id selects the callback that marks that field's bit, as listed at the
				// constructor; unknown ids return false.
				return this.onChangeIsEmpty((MutableLiveData) object, fieldId);
			case 1:
				return this.onChangeProducts((MutableLiveData) object, fieldId);
			case 2:
				return this.onChangeConnectionError((BaseProductBinding) object, fieldId);
			case 3:
				return this.onChangeIsLoggedIn((MutableLiveData) object, fieldId);
			case 4:
				return this.onChangeLoadingState((LiveData) object, fieldId);
			default:
				return false;
		}
	}
}
