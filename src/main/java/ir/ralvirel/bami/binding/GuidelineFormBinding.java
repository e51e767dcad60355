/*
 * Binds one Boolean LiveData to the visibility of a FrameLayout container in a form laid out with
 * guidelines, an edit text and text views. Setting the LiveData registers it at slot 0 and marks
 * bit 1; a later change to its value reaches onFieldChange, which marks the same bit.
 * executeBindings then shows the container when the value is true and hides it otherwise.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.R;

public class GuidelineFormBinding extends InputBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four guidelines, the submit button, code edit text and two text views to slots 2 to
     * 9; the constructor reads slot 0 as the root and slot 1 as the container.
     */
    private static final SparseIntArray sViewsWithIds;
    // 1: state live data, 2: invalidate all
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Only field id 0 from the slot-0 LiveData marks bit 1; other ids return false and request
     * nothing.
     */
    private boolean onChangeState(MutableLiveData<Boolean> state, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStateLiveData(MutableLiveData<Boolean> stateLiveData) {
        // Registration comes before the field is stored so the observer follows the new LiveData;
        // passing null drops the previous observer.
        updateLiveDataRegistration(0, stateLiveData);
        this.stateLiveData = stateLiveData;
        synchronized (this) {
            // Bit 1 stands both for a new LiveData and for a change in its value, since both need
            // the same refresh.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final MutableLiveData<Boolean> stateLiveData = this.stateLiveData;
        // Mask 3 is bit 1 (state) and bit 2 (invalidateAll); either one makes this pass
        // re-evaluate visibility.
        final long n = 3L & dirtyFlags;
        int visibility = 0;
        if (n != 0L) {
            Boolean state;
            if (stateLiveData != null) {
                state = stateLiveData.getValue();
            }
            else {
                state = null;
            }
            // safeUnbox maps a null LiveData or a null value to false, so the container stays
            // hidden until a true value arrives.
            boolean shown = safeUnbox(state);
            if (n != 0L) {
                long n2;
                if (shown) {
                    n2 = 8L;
                }
                else {
                    n2 = 4L;
                }
                dirtyFlags |= n2;
            }
            // visibility stays 0 (View.VISIBLE) for true and becomes 8 (View.GONE) for false; for
            // example, flags 1 with a value of false end with the container set to 8.
            if (!shown) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.container.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Exactly 2 matches mask 3, so the first pass after construction sets the container
            // visibility.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public GuidelineFormBinding(DataBindingComponent bindingComponent, final View view) {
        // 10 slots: root, container and the eight id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, GuidelineFormBinding.sIncludes, GuidelineFormBinding.sViewsWithIds));
    }

    private GuidelineFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 1 observable slot, holding the state LiveData at id 0.
        super(bindingComponent, view, 1, (Guideline)array[5], (Guideline)array[2], (Guideline)array[3], (Guideline)array[4], (EditText)array[7], (FrameLayout)array[1], (LinearLayout)array[9], (TextView)array[6], (TextView)array[8]);
        // Every bit is set here until invalidateAll below replaces the flags with 2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.container.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot 0 is the only registered slot; any other id returns false and causes no rebind.
        if (n != 0) {
            return false;
        }
        return this.onChangeState((MutableLiveData<Boolean>)o, n2);
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.guideline11, 2);
        GuidelineFormBinding.sViewsWithIds.put(R.id.guideline12, 3);
        GuidelineFormBinding.sViewsWithIds.put(R.id.guideline13, 4);
        GuidelineFormBinding.sViewsWithIds.put(R.id.guideline14, 5);
        GuidelineFormBinding.sViewsWithIds.put(R.id.submitButton, 6);
        GuidelineFormBinding.sViewsWithIds.put(R.id.et_code, 7);
        GuidelineFormBinding.sViewsWithIds.put(R.id.rentedText, 8);
        GuidelineFormBinding.sViewsWithIds.put(R.id.expirationLabel, 9);
    }
}
