/*
 * Concrete question binding that maps three views and binds nothing: setQuestion ignores its
 * argument, and executeBindings only clears the dirty mask. It passes an EditText and an ImageView
 * up to QuestionBinding2 and keeps the root ConstraintLayout privately.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.Question;

public class QuestionItemBinding2 extends QuestionBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray idViews;

    static {
        // Slots 1 and 2 come from this id map, and slot 0, the root, from its binding tag. The
        // first key is a raw resource id rather than an R constant.
        idViews = new SparseIntArray();
        idViews.put(2131296868, 1);
        idViews.put(R.id.reject, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starting at -1 makes hasPendingBindings true until the first pass.
     */
    private long dirtyBits = -1;

    public QuestionItemBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                idViews));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 only makes hasPendingBindings true and queues a rebind, because
            // executeBindings never tests the bits.
            dirtyBits = 0x2L;
        }
        super.requestRebind();
    }

    private QuestionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (id reject) goes in as the EditText and slot 1 as the ImageView, in the order the
        // parent constructor declares.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so nothing is observed.
        return false;
    }

    /**
     * The body is empty, so a question is neither stored nor triggers a rebind.
     */
    @Override
    public void setQuestion(@Nullable Question question) {
    }

}
