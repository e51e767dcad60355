/*
 * Shows or hides the soft keyboard for a fragment by passing the call to the activity helpers in
 * ActivityKeyboardKt.
 */
package ir.ralvirel.bami.util.view;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class KeyboardKt {
    public static final void hideKeyboard(Fragment $this$hideKeyboard) {
        // Both a view and a host activity are needed; if either is missing, hiding does nothing.
        View view = $this$hideKeyboard.getView();
        if (view != null) {
            FragmentActivity activity = $this$hideKeyboard.getActivity();
            if (activity != null) {
                ActivityKeyboardKt.hideKeyboard(activity, view);
            }
        }
    }

    public static final void showKeyboard(Fragment $this$showKeyboard, EditText editText) {
        FragmentActivity activity = $this$showKeyboard.getActivity();
        // If the fragment is not attached to an activity, the keyboard is not shown.
        if (activity != null) {
            ActivityKeyboardKt.showKeyboard(activity, editText);
        }
    }
}
