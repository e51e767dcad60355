/*
 * Binds a comments screen to a ProductDetailViewModel. It drives the progress bar from loading,
 * the comments list from comments, and the visibility and view model of an included
 * connection_error layout from emptyState. Each observable is registered as a numbered local
 * field. Its change ORs its own bit into dirtyFlags, and executeBindings masks those bits so it
 * re-reads only the affected values. The included binding shares this binding's invalidation,
 * pending state and lifecycle owner, and its bindings run at the end of every pass, after its view
 * model has been set.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.binding.BindingAdapters;

import java.util.ArrayList;

public class CommentsBinding extends ProductDetailBinding  {

    /**
     * One include, inside slot 1 (the content layout), whose binding lands in slot 4 and is passed
     * to the superclass.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"connection_error"},
            new int[] {4},
            new int[] {R.layout.connection_error});
        // Maps one view id to slot 5, which the constructor passes as the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296735, 5);
    }
    // views
    private final LinearLayout containerLayout;
    private final ConstraintLayout contentLayout;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public CommentsBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 6 slots. Slot 0 is the container, slot 1 the content layout, slot 2 the list,
        // slot 3 the progress bar, slot 4 the included binding and slot 5 the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 loading, 1 comments, 2 emptyState and 3 the included binding.
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[2]
                , (BaseProductBinding) bindings[4]
                , (Toolbar) bindings[5]
                , (ProgressBar) bindings[3]
        );
        // Clears the tags mapBindings used to find these views once they are stored in fields.
        this.list.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 loading, 0x2 comments, 0x4 empty, 0x8 included binding, 0x10 new detail
            // and 0x20 full invalidation. 0x20 falls in each mask used in executeBindings, so
            // every value is re-read and re-applied.
            dirtyFlags = 0x20L;
        }
        // The include is invalidated too, so executeBindingsOn at the end of the next pass redraws
        // it.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include also counts, because its bindings run only from this
        // binding's executeBindings.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setDetail(ProductDetailViewModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            // 0x10 belongs to every mask in executeBindings, so a new detail re-reads loading,
            // comments and emptyState and rebinds the include's view model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so any LiveData bound inside it is observed
        // for the same lifetime as this screen's.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the numbers passed to updateLiveDataRegistration in executeBindings. Case
        // 3 is the include registered by the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeComments((MutableLiveData<ArrayList<Comment>>) object, fieldId);
            case 2 :
                return onChangeEmpty((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeConnectionError((BaseProductBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionError(BaseProductBinding ConnectionError, int fieldId) {
        // Only a whole-object change marks the binding dirty. True makes the framework schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComments(MutableLiveData<ArrayList<Comment>> Comments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(LiveData<Boolean> Empty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set by concurrent changes for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ArrayList<Comment>> comments = null;
        ProductDetailViewModel detail = this.detail;
        LiveData<Boolean> empty = null;
        boolean emptyValue = false;
        ArrayList<Comment> commentsValue = null;
        LiveData<Boolean> loading = null;
        boolean loadingValue = false;
        int includedLayoutVisibility = 0;
        int progressVisibility = 0;

        // 0x37 covers every bit that leads to a read. For example, if only comments changed, the
        // flags are 0x2: 0x2 & 0x31 is 0, so loading is skipped, while 0x2 & 0x32 is nonzero, so
        // comments are re-read.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (detail != null) {
                    // read detail.loading
                    loading = detail.getLoading();
                }
                // Keeps local field 0 pointing at the current loading LiveData after the detail is
                // replaced.
                updateLiveDataRegistration(0, loading);


                // A null detail, LiveData or value unboxes to false, which hides the progress bar.
                if (loading != null) {
                    // read detail.loading.getValue()
                    loadingValue = ViewDataBinding.safeUnbox(loading.getValue());
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(loadingValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (detail.loading.getValue()) ? View.VISIBLE : View.GONE
                progressVisibility = (loadingValue) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x32L) != 0) {


                if (detail != null) {
                    // read detail.comments
                    comments = detail.getComments();
                }
                // Re-registers local field 1 so later changes to the comments list reach
                // onChangeComments.
                updateLiveDataRegistration(1, comments);


                // The list value may stay null. It is passed to bindComments as it is.
                if (comments != null) {
                    // read detail.comments.getValue()
                    commentsValue = comments.getValue();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {




                if (detail != null) {
                    // read detail.emptyState
                    empty = detail.getEmptyState();
                }
                // The LiveData is observed as local field 2.
                updateLiveDataRegistration(2, empty);


                // A null field or null value counts as false, so the included layout is shown only
                // when emptyState is true.
                if (empty != null) {
                    // read detail.emptyState.getValue()
                    emptyValue = ViewDataBinding.safeUnbox(empty.getValue());
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(emptyValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (detail.emptyState.getValue()) ? View.VISIBLE : View.GONE
                includedLayoutVisibility = (emptyValue) ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // The list adapter work happens in BindingAdapters.bindComments, which receives the
            // RecyclerView and the current list.
            BindingAdapters.bindComments(this.list, commentsValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Visibility is set on the include's root view, because the include's binding object
            // is not itself a view.
            this.includedLayout.getRoot().setVisibility(includedLayoutVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs for a new detail or a full invalidation (0x30). Changes to loading, comments or
            // emptyState alone leave the include's view model alone.
            this.includedLayout.setViewModel(detail);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progress.setVisibility(progressVisibility);
        }
        // Runs the include's pending bindings last, so they see the view model set just above.
        executeBindingsOn(includedLayout);
    }
}
