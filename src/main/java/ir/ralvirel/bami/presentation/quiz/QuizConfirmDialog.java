/*
 * Shows a two-option confirmation dialog that works like QuizActionDialog but inflates its own
 * layout into a TextPairBinding. onCreateView stores the binding and onStart sets the width to 350
 * dp. onViewCreated, which the lifecycle runs after onCreateView, forwards clicks on the first and
 * second texts to the listener as primary and secondary clicks. With a listener set, a click
 * leaves the dialog open until the listener dismisses it.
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

import ir.ralvirel.bami.binding.TextPairBinding;
import ir.ralvirel.bami.util.pinentry.PinEntryDimensions;

import java.util.HashMap;

/**
 * Dialog with two options, reported to a {@link QuizActionListener}.
 */
public final class QuizConfirmDialog extends DialogFragment {
    /**
     * Kept only in memory; the code that shows the dialog sets it through setListener.
     */
    private QuizActionListener listener;
    private TextPairBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        // Skipped when the fragment runs without a dialog, because getDialog() then returns null.
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, 2131492947, container, false);
        // The cast requires the inflated layout's generated binding to be TextPairBinding; a
        // mismatch throws ClassCastException.
        this.binding = (TextPairBinding) binding;
        return this.binding.getRoot();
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
                // The window exists once onStart runs; dpToPx turns the 350 dp width into pixels,
                // and -2 wraps the height to the content.
                window.setLayout(dimensions.dpToPx(context, 350), -2);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the binding stored by onCreateView; the clicks are wired here so that they refer
        // to views that already exist.
        TextPairBinding binding = this.binding;

        // The listener is read when the click happens, so it may be set after the dialog is shown.
        // With no listener, for example after the fragment is recreated, either option dismisses
        // the dialog.
        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QuizActionListener listener = QuizConfirmDialog.this.getListener();
                if (listener != null) {
                    listener.onPrimaryClick();
                } else {
                    QuizConfirmDialog.this.dismiss();
                }

            }
        });
        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QuizActionListener listener = QuizConfirmDialog.this.getListener();
                if (listener != null) {
                    listener.onSecondaryClick();
                } else {
                    QuizConfirmDialog.this.dismiss();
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
            return QuizConfirmDialog.getLogTag();
        }

        /**
         * Private, so the static companion field holds the only instance.
         */
        private Companion() {
        }
    }

    public static final String TAG;
    public static final QuizConfirmDialog.Companion companion;

    static {
        companion = new QuizConfirmDialog.Companion();
        // getSimpleName gives the bare class name once, at class load; both getLogTag paths return
        // this same string.
        TAG = QuizConfirmDialog.class.getSimpleName();
    }
}
