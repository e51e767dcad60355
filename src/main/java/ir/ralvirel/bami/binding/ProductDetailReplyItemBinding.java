/*
 * Binds a CommentReply to a reply row by writing the reply's comment text into the title view.
 * setReply stores the reply and marks bit 0x1 dirty, and invalidateAll marks bit 0x2.
 * executeBindings copies and clears the flags under the lock, then sets the text when either bit
 * is set. With zero observed local fields, changes inside the reply object itself are not watched.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.ralvirel.bami.R;

public class ProductDetailReplyItemBinding extends CommentReplyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id image gets slot 2 of the three-slot array and is passed to the
        // superclass as a TextView. Slots 0 and 1, the container and the title, are filled from
        // their binding tags.
        sViewsWithIds.put(R.id.image, 2);
    }

    public ProductDetailReplyItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductDetailReplyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null reply is accepted; executeBindings then sets the title text to null.
     */
    @Override
    public void setReply(@Nullable ir.ralvirel.bami.data.model.CommentReply Reply) {
        this.mReply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ir.ralvirel.bami.data.model.CommentReply reply = mReply;
        java.lang.String replyCommentText = null;

        // Mask 0x3 covers both the reply bit and the invalidate bit, so the text is refreshed
        // after either setReply or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                if (reply != null) {
                    // read reply.commentText
                    replyCommentText = reply.getCommentText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, replyCommentText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): null
    flag mapping end*/
}
