/*
 * Binds a three-view comment list layout: root, list and title. The public constructor finds the
 * views with mapBindings, passes them to BaseCommentListBinding, tags the root with this binding
 * and schedules a first pass. No data is observed, so executeBindings only clears the dirty flags.
 * hasPendingBindings reports whether that pass is still due.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;

public class CommentListBinding extends BaseCommentListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The root in slot 0 has no entry and is found
     * by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentList, 1);
        sViewsWithIds.put(2131296651, 2);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CommentListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 3 covers slot 0 for the root, slot 1 for the list and slot 2 for the
        // title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A localFieldCount of 0 reserves no observable slots, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        // The root was located by its tag, so that tag is cleared once the view has been found.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
                // flags to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setPresenter(ir.ralvirel.bami.presentation.detail.download.DownloadViewModel presenter) {
    }
}
