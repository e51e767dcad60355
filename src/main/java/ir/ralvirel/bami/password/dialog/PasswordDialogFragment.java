/*
 * Dialog that asks for a numeric password and hands it to a Callback. onCreateView inflates the
 * layout through data binding and keeps the binding. onViewCreated wires the binding's button to a
 * PasswordSubmitListener, which validates the text and calls the Callback set through setCallback.
 * The Companion exposes TAG, which is the class's simple name, for use as a fragment tag.
 */
package ir.ralvirel.bami.password.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import ir.ralvirel.bami.binding.PinEntryButtonBinding;

import java.util.HashMap;

public final class PasswordDialogFragment
        extends DialogFragment {

    public static final String TAG = PasswordDialogFragment.class.getSimpleName();

    private Callback callback;
    private HashMap viewCache;
    private PinEntryButtonBinding binding;

    public static final PasswordDialogFragment.Companion Companion = new PasswordDialogFragment.Companion();

    public interface Callback {
        void onPasswordEntered(String password);
    }

    public static final class Companion {

        private Companion() {
        }

        public final String getTag() {
            return PasswordDialogFragment.TAG;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // A window feature must be requested before the dialog's content is set, so this runs
            // in onCreateView, and only when the fragment is actually showing as a dialog.
            dialog.requestWindowFeature(1);
        }

        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131492981, container, false);
        this.binding = (PinEntryButtonBinding)inflated;
        PinEntryButtonBinding pinBinding = this.binding;

        return pinBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PinEntryButtonBinding pinBinding = this.binding;
        // binding is assigned in onCreateView, which runs before this method, so it is non-null
        // here.
        pinBinding.button.setOnClickListener(new PasswordSubmitListener(pinBinding, this));
    }

    public final Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }
}
