/*
 * Holds the views of a PIN entry screen with a custom keyboard and binds no data. The static table
 * gives each named view a slot in the array that mapBindings fills, the root takes slot 0, and the
 * private constructor hands those slots to the superclass. The dirty flags exist only so
 * hasPendingBindings and invalidateAll behave, and executeBindings just clears them.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public class KeyboardPinBinding extends AbstractKeyboardPinBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        // Slots 1 to 9 follow the root, so the array size of 10 passed to mapBindings must cover
        // the highest slot used here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_centre, 1);
        sViewsWithIds.put(R.id.vertical_centre2, 2);
        sViewsWithIds.put(R.id.textView16, 3);
        sViewsWithIds.put(R.id.tv_mute_keypad, 4);
        sViewsWithIds.put(R.id.LLKeyPad, 5);
        sViewsWithIds.put(R.id.keyboardView, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.descriptionTextView, 8);
        sViewsWithIds.put(R.id.nicknameEditText, 9);
    }

    private long mDirtyFlags;

    public KeyboardPinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    private KeyboardPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type: slot 9 (nicknameEditText) is the
        // PinEntryEditText, slot 7 (textView) is a LinearLayout, and slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0, (PinEntryEditText) bindings[9], (LinearLayout) bindings[5], (ConstraintLayout) bindings[0], (LinearLayout) bindings[7], (Guideline) bindings[1], (Guideline) bindings[2], (CustomKeyboard) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is ever registered, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
