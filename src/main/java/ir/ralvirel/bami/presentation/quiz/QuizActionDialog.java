/*
 * Shows a two-option dialog that is inflated through data binding and sized to 350 dp wide in
 * onStart. The fragment lifecycle runs onCreateView, which stores the binding, before
 * onViewCreated, which wires the two text views to the listener as primary and secondary clicks.
 * When a listener is set, a click does not close the dialog, so the listener must dismiss it. TAG
 * holds the simple class name and can be read statically or through the companion instance.
 */
package ir.ralvirel.bami.presentation.quiz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import ir.ralvirel.bami.binding.BaseTextPairBinding;
import ir.ralvirel.bami.util.pinentry.PinEntryDimensions;

import java.util.HashMap;

/**
 * Dialog with two options, reported to a {@link QuizActionListener}.
 */
public final class QuizActionDialog extends DialogFragment {
    /**
     * Held only in this field and not in the arguments, so the code that shows the dialog has to
     * set it.
     */
    private QuizActionListener listener;
    private BaseTextPairBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // getDialog() returns null when the fragment is used without a dialog, and then no
            // window feature is requested.
            dialog.requestWindowFeature(1);
        }
        // attachToParent is false because the fragment attaches the returned root itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, 2131492949, container, false);
        // The cast ties this class to a layout whose generated binding is BaseTextPairBinding; any
        // other layout fails here with ClassCastException.
        this.binding = (BaseTextPairBinding) binding;
        BaseTextPairBinding bindingResult = this.binding;
        return bindingResult.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                PinEntryDimensions.PinEntryDimensionsCompanion dimensions = PinEntryDimensions.Companion;
                Context context = this.requireContext();
                // Done in onStart because the dialog window exists by then; dpToPx converts the
                // 350 dp width to pixels, and -2 lets the height wrap the content.
                window.setLayout(dimensions.dpToPx(context, 350), -2);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseTextPairBinding bindingResult = this.binding;

        // getListener() is read at click time, so a listener set after showing still receives
        // clicks. With a null listener, for example after the fragment is recreated, either option
        // dismisses the dialog.
        bindingResult.firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QuizActionListener listener = QuizActionDialog.this.getListener();
                if (listener != null) {
                    listener.onPrimaryClick();
                } else {
                    QuizActionDialog.this.dismiss();
                }

            }
        });
        bindingResult.secondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QuizActionListener listener = QuizActionDialog.this.getListener();
                if (listener != null) {
                    listener.onSecondaryClick();
                } else {
                    QuizActionDialog.this.dismiss();
                }

            }
        });
    }

    public final QuizActionListener getListener() {
        return this.listener;
    }

    public final void setListener(QuizActionListener listener) {
        this.listener = listener;
    }

    private HashMap viewCache;

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final String getLogTag() {
        return TAG;
    }

    public static final class Companion {
        public final String getLogTag() {
            return QuizActionDialog.getLogTag();
        }

        private Companion() {
        }
    }

    public static final String TAG;
    public static final QuizActionDialog.Companion companion;

    static {
        companion = new QuizActionDialog.Companion();
        // Computed once when the class loads, so renaming the class changes every tag read from
        // TAG or through the companion.
        TAG = QuizActionDialog.class.getSimpleName();
    }
}
