/*
 * Base binding for a challenge screen with a PIN entry, a custom keyboard, two buttons and a
 * progress area, driven by a ServerTimeViewModel held in mViewModel. The constructor stores eight
 * of the seventeen views it receives, some under new names. button1 and button2 become firstButton
 * and secondButton, progressLayout becomes rootLayout, progressBar becomes progressbar and
 * titleText becomes textTitleHint2.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.presentation.parentcontrol.challenge.ServerTimeViewModel;
import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public abstract class FragmentChallengeBinding extends ViewDataBinding {

    protected FragmentChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull LinearLayout buttonContainer,
        @NonNull ConstraintLayout container, @NonNull PinEntryEditText pinEntry, @NonNull Guideline guideline,
        @NonNull Guideline guideline2, @NonNull ImageView image2, @NonNull ImageView image,
        @NonNull ImageView image3, @NonNull CustomKeyboard pinKeyboard,
        @NonNull LinearLayout progressContainer, @NonNull ConstraintLayout progressLayout,
        @NonNull ProgressBar progressBar, @NonNull TextView titleText,
        @NonNull TextView subtitleText, @NonNull TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = button1;
        this.secondButton = button2;
        this.pinEntry = pinEntry;
        // Only image is kept; image2 and image3 are not stored.
        this.image = image;
        this.pinKeyboard = pinKeyboard;
        // rootLayout is bound to the progressLayout argument; the container argument is not
        // stored.
        this.rootLayout = progressLayout;
        this.progressbar = progressBar;
        // textTitleHint2 is the titleText view; subtitleText and hintText are not stored.
        this.textTitleHint2 = titleText;
    }

    public abstract void setViewModel(@Nullable ServerTimeViewModel viewModel);

            @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final PinEntryEditText pinEntry;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CustomKeyboard pinKeyboard;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TextView textTitleHint2;
    @Nullable
    protected ServerTimeViewModel mViewModel;
}
