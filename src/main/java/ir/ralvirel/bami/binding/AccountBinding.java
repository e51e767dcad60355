/*
 * Binds the account layout. The constructor maps eleven slots from the view tree (the root, nine
 * views by id and the included toolbar's binding) and hands them to ContentListBinding. The view
 * model is stored and marked dirty, but the only binding work is passing execution to the included
 * header, so the screen's own views keep what the layout sets. Lifecycle owner, invalidation and
 * pending checks are forwarded to that header as well.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.accounts.AccountViewModel;

/**
 * The account list screen: the accounts list under the included account toolbar.
 */
public class AccountBinding extends ContentListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The toolbar include sits under slot 0, the root layout. Its binding lands in slot 10,
        // which the constructor casts to TextStateBinding.
        sIncludes.setIncludes(0, new String[] {"account_toolbar"}, new int[] {10}, new int[] {R.layout.account_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.label_guideline, 4);
        sViewsWithIds.put(R.id.guideline10_percent, 5);
        sViewsWithIds.put(R.id.guideline90_percent, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.close_button, 8);
        sViewsWithIds.put(R.id.frame, 9);
    }
    /**
     * Dirty bits: 0x1 marks a new view model and 0x2 marks invalidateAll. The -1 start leaves
     * every bit set until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public AccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[3]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[9]
                , (TextStateBinding) bindings[10]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit, replacing any pending view model bit. It also
            // invalidates the header, so both rebind on the next scheduled pass.
            mDirtyFlags = 0x2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as this binding's own, so a caller waiting on
        // hasPendingBindings also waits for the toolbar.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedHeader);
    }
}
