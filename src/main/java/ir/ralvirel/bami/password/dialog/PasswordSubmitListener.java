/*
 * Click handler for the password dialog's button. It hides the keyboard and reads the entry field.
 * If the text is non-empty and all digits, it dismisses the dialog and passes the text to the
 * dialog's Callback. Otherwise it shows a Toast and leaves the dialog open.
 */
package ir.ralvirel.bami.password.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import ir.ralvirel.bami.binding.PinEntryButtonBinding;
import ir.ralvirel.bami.util.view.KeyboardKt;

final class PasswordSubmitListener implements View.OnClickListener {
    final PinEntryButtonBinding binding;
    final PasswordDialogFragment dialogFragment;

    // Validates the entered password and hands it to the callback.
    @Override
    public final void onClick(View it) {
        KeyboardKt.hideKeyboard(this.dialogFragment);
        AppCompatEditText pinEntry = this.binding.pinEntry;
        // String.valueOf turns a null Editable into the text "null", which then fails the digit
        // check.
        String password = String.valueOf(pinEntry.getText());
        if (password.length() == 0) {
            Toast.makeText(this.dialogFragment.getContext(), this.dialogFragment.getString(2131755245), 0).show();
        } else if (!TextUtils.isDigitsOnly(password)) {
            Toast.makeText(this.dialogFragment.getContext(), this.dialogFragment.getString(2131755515), 0).show();
        } else {
            // The dialog is dismissed before the callback runs, so the callback executes while the
            // dialog is already closing.
            this.dialogFragment.dismiss();
            PasswordDialogFragment.Callback callback = this.dialogFragment.getCallback();
            if (callback != null) {
                callback.onPasswordEntered(password);
            }

        }
    }

    PasswordSubmitListener(PinEntryButtonBinding binding, PasswordDialogFragment dialogFragment) {
        this.binding = binding;
        this.dialogFragment = dialogFragment;
    }
}
