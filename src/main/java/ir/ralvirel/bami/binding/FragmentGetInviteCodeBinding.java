/*
 * Binds the invitation code layout to an InviteViewModel. The constructor maps seven slots and
 * passes the six views found by id to SectionBinding. setViewModel stores the view model in
 * mViewModel and marks bit 0x1. executeBindings only clears the flags and reads neither the view
 * model nor any view, so the views keep whatever other code sets on them.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.ui.invitation.InviteViewModel;

/**
 * The screen that shows the user's invitation code.
 */
public class FragmentGetInviteCodeBinding extends SectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.frame, 5);
        sViewsWithIds.put(R.id.text_view, 6);
    }
    /**
     * Bit 0x1 marks a new view model and 0x2 marks invalidateAll. The -1 start keeps every bit set
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentGetInviteCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGetInviteCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (Guideline) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[6]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(InviteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding for BR.viewModel are told of the change before the
        // rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass. After it, hasPendingBindings reports false until
        // setViewModel or invalidateAll sets a bit again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
