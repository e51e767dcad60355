/*
 * Binds a card form layout to a QuestionViewModel and shows or hides the progress bar from the
 * view model's loading LiveData. Setting the form state or a change in loading ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers loading as local field 0 and sets the progress bar to VISIBLE or GONE. The
 * card, edit text and button found by mapBindings go to the superclass; this class keeps the root
 * layout and the progress bar.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.faq.QuestionViewModel;

public class CardProgressBinding extends FormCardBinding  {

    /**
     * No included layouts, so mapBindings fills slots only from tagged views and the id table
     * below.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 4 of the bindings array, which the constructor passes to the
     * superclass as card, edit text and button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297158, 2);
        sViewsWithIds.put(2131297159, 3);
        sViewsWithIds.put(2131297220, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ProgressBar progressBar;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public CardProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a 5-slot array: slot 0 is the root layout, slot 1 the
        // progress bar and slots 2 to 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only one observable, the loading LiveData, is ever
        // registered.
        super(bindingComponent, root, 1
                , (CardView) bindings[2]
                , (EditText) bindings[3]
                , (Button) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, now that it is held in a field.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so the progress bar gets its visibility even before any form
        // state is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 for a loading change, 0x4 for a new form state and 0x8 for a full
            // invalidation. Assigning 0x8 replaces the -1 start value, and because 0x8 lies inside
            // the 0xd mask, the next executeBindings re-reads everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFormState(QuestionViewModel FormState) {
        // The field is stored before the bit is set, so a rebind triggered by another thread reads
        // the new view model.
        this.formState = FormState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading LiveData registered in executeBindings, and any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Returning true tells the
        // framework to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets changes that arrive during this run set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Boolean> loading = null;
        boolean loadingValue = false;
        int progressBarVisibility = 0;
        QuestionViewModel formState = this.formState;

        // 0xd is 0x1|0x4|0x8. For example, after only setFormState the flags are 0x4, and 0x4 &
        // 0xd is nonzero, so loading is re-read.
        if ((dirtyFlags & 0xdL) != 0) {


                if (formState != null) {
                    // read formState.loading
                    loading = formState.getLoading();
                }
                // Re-pointing local field 0 at the current LiveData routes its later changes to
                // onFieldChange, including after the form state is swapped.
                updateLiveDataRegistration(0, loading);


                // With a null form state or a null loading value, safeUnbox yields false and the
                // progress bar becomes GONE.
                if (loading != null) {
                    // read formState.loading.getValue()
                    loadingValue = ViewDataBinding.safeUnbox(loading.getValue());
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(loadingValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (formState.loading.getValue()) ? View.VISIBLE : View.GONE
                progressBarVisibility = (loadingValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // GONE rather than INVISIBLE, so the hidden bar takes no space in the relative layout.
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
}
