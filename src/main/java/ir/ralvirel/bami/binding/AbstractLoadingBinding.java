/*
 * The constructor stores several views under names other than their parameters: actionButton
 * becomes updateButton, descriptionText becomes messageText, image becomes imgUpdate and text1
 * becomes closeButton. progressBar, not progressBar2, backs the progressBar field. linearLayout2,
 * progressBar2 and statusText are accepted but not stored.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.update.UpdateViewModel;

/**
 * Base for the update loading screen. Of the views passed in, the action button, card, message,
 * close text, progress bar and image become fields.
 */
public abstract class AbstractLoadingBinding extends ViewDataBinding {

    protected AbstractLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull Button actionButton, @NonNull CardView cardView, @NonNull TextView descriptionText,
        @NonNull ProgressBar progressBar, @NonNull ImageView image,
        @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar2,
        @NonNull TextView statusText, @NonNull TextView text1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateButton = actionButton;
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.imgUpdate = image;
        // messageText is the descriptionText view, not statusText.
        this.messageText = descriptionText;
        this.closeButton = text1;
    }

    /**
     * Subclasses store the model in viewModel, which may be null.
     */
    public abstract void setViewModel(@Nullable UpdateViewModel viewModel);

            @NonNull
    public final Button updateButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView imgUpdate;
    @NonNull
    public final TextView messageText;
    /**
     * closeButton is a TextView, not a Button, so only TextView and View methods are available on
     * it.
     */
    @NonNull
    public final TextView closeButton;
    @Nullable
    protected UpdateViewModel viewModel;
}
