/*
 * Binds a question item layout of an image view and an answer edit text under a ConstraintLayout
 * root. executeBindings updates no view and only clears the dirty flags, which is all
 * hasPendingBindings reads.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Question;

public class QuestionItemBinding3 extends QuestionBaseBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // set to 2 by invalidateAll
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    @Override
    public void setQuestion(Question question) {
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings turns false once it has run.
        synchronized (this) {
            mDirtyFlags = 0L;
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
            // 2 keeps hasPendingBindings true until the pass requested below clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public QuestionItemBinding3(DataBindingComponent bindingComponent, final View view) {
        // 3 slots: the root and the question and answer views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, QuestionItemBinding3.sIncludes, QuestionItemBinding3.sViewsWithIds));
    }

    private QuestionItemBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 0 observable slots; slot 2 is the answer edit text and slot 1 the question image view.
        super(bindingComponent, view, 0, (EditText)array[2], (ImageView)array[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.question, 1);
        QuestionItemBinding3.sViewsWithIds.put(R.id.answer, 2);
    }
}
