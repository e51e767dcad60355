/*
 * Binds one Comment to a comment row. The comment's text, date, avatar, author name, replies and
 * score go into seven views, all found by binding tag. setComment and invalidateAll set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock, reads every value from the comment and writes them all together. No observable
 * fields are watched, so a change inside a Comment that is already set shows only after setComment
 * or invalidateAll runs again.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.CommentReply;
import ir.ralvirel.bami.util.binding.BindingAdapters;
import ir.ralvirel.bami.util.binding.ImageBindings;

import java.util.List;

public class CommentItemBinding extends BaseCommentBinding {
    /**
     * There are no included layouts and no views found only by id: mapBindings fills seven slots,
     * indices 0 to 6, purely from binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports work before the first bind; the
     * constructor's invalidateAll then replaces it with 0x2. The bits are 0x1 for a new comment
     * and 0x2 for a full invalidation.
     */
    private long mDirtyFlags = -1;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
        );
        // Clears the binding tags the mapper used to locate each view, once the views are held as
        // fields.
        this.commentBody.setTag(null);
        this.commentDate.setTag(null);
        this.commentImage.setTag(null);
        this.commentText.setTag(null);
        this.replyList.setTag(null);
        this.rootLayout.setTag(null);
        this.voteUp.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the row is filled even if setComment is never called; a
        // null comment gives empty texts, a score of 0 and a hidden user name.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because a setter can run on another thread than executeBindings, which reads and
        // clears the same flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
        synchronized (this) {
            // ORs the bit in rather than assigning it, so a pending full invalidation (0x2) is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags is one locked step; a setter that runs afterwards sets
            // new bits and requests another rebind instead of being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer commentScore = null;
        Comment comment = this.comment;
        List<CommentReply> commentCommentReply = null;
        String commentConvertToPersianDate = null;
        String commentUserAvatar = null;
        String commentUser = null;
        String commentCommentText = null;
        int commentScoreValue = 0;
        int commentUserVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (comment != null) {
                commentScore = comment.getScore();
                commentCommentReply = comment.getCommentReply();
                commentConvertToPersianDate = comment.convertToPersianDate();
                commentUserAvatar = comment.getUserAvatar();
                commentUser = comment.getUser();
                commentCommentText = comment.getCommentText();
            }

            // safeUnbox turns a null score, including the one left by a null comment, into 0 for
            // the rating binding.
            commentScoreValue = ViewDataBinding.safeUnbox(commentScore);

            boolean commentUserMissing = commentUser == null;
            if ((dirtyFlags & 0x3L) != 0) {
                // Records only in the local copy which branch of the user test was taken; the
                // later checks test only 0x3, so these bits do not change what is bound.
                dirtyFlags |= commentUserMissing ? 0x8L : 0x4L;
            }

            // the user name is hidden when the comment has no user
            if (commentUserMissing) {
                // Otherwise the visibility stays 0, which is View.VISIBLE.
                commentUserVisibility = View.GONE;
            }
        }
        // All seven views are written together when the comment changed or a full invalidation is
        // pending; the null avatar URL and the null reply list of a null comment are still passed
        // to their adapters.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.commentBody, commentCommentText);
            TextViewBindingAdapter.setText(this.commentDate, commentConvertToPersianDate);
            ImageBindings.loadImageFallback(this.commentImage, commentUserAvatar);
            TextViewBindingAdapter.setText(this.commentText, commentUser);
            this.commentText.setVisibility(commentUserVisibility);
            BindingAdapters.bindCommentReplies(this.replyList, commentCommentReply);
            BindingAdapters.bindRating(this.voteUp, commentScoreValue);
        }
    }
}
