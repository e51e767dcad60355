/*
 * Holds the views of a parent-control screen and a bindable ParentControlViewModel. The kept views
 * are lists, password containers, time texts, plus and minus buttons, a password check box, a
 * progress bar, a seek bar and a time-limit switch. The constructor receives 29 views by position
 * but keeps only 13, and most go into fields whose names differ from their parameters. Subclasses
 * implement setViewModel, and getViewModel returns the stored model.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.presentation.parentcontrol.ParentControlViewModel;

public abstract class ParentControlBinding extends ViewDataBinding {

    public final RecyclerView ageLimitList;

    public final LinearLayout containerSetPassword;

    public final LinearLayout containerChangePassword;

    public final LinearLayout containerRemovePassword;

    public final TextView remainingTime;

    public final RecyclerView productList;

    public final ImageView minusButton;

    public final CheckBox parentControlPasswordCb;

    public final ImageView plusButton;

    public final ProgressBar progressBar;

    public final TextView limitTime;

    public final AppCompatSeekBar seekBar;

    public final Switch timeLimitSwitch;

    @Bindable
    protected ParentControlViewModel viewModel;

    protected ParentControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView sudropHeaderText, RecyclerView autoplayList, TextView autoplaySubTitle, Button changeOtpBtn
        , LinearLayout changePasswordLayout, ImageView changePasswordLogo, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout
        , View view, TextView titleText, TextView contentTextView, RecyclerView productList, TextView errorTextView
        , ImageView imageView, View separator, TextView changeAudioCaptionSubTitle, CheckBox checkBox
        , TextView changeAudioCaptionTitle, TextView ageGroupDescriptionText, ImageView iconView, ProgressBar progressBar
        , TextView messageText, AppCompatSeekBar seekBar, TextView ageGroupDescrtiptionText, TextView ageGroupTextView
        , Switch toggleSwitch, View view2, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        // The list passed as autoplayList becomes ageLimitList.
        this.ageLimitList = autoplayList;
        // Pairing is by position: firstLayout becomes containerChangePassword, secondLayout
        // containerRemovePassword and thirdLayout containerSetPassword. A subclass must pass the
        // views in exactly this order.
        this.containerChangePassword = firstLayout;
        this.containerRemovePassword = secondLayout;
        this.containerSetPassword = thirdLayout;
        // titleText becomes limitTime and, below, messageText becomes remainingTime, imageView
        // becomes minusButton and iconView becomes plusButton.
        this.limitTime = titleText;
        this.productList = productList;
        this.minusButton = imageView;
        this.parentControlPasswordCb = checkBox;
        this.plusButton = iconView;
        this.progressBar = progressBar;
        this.remainingTime = messageText;
        this.seekBar = seekBar;
        this.timeLimitSwitch = toggleSwitch;
    }

    public ParentControlViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ParentControlViewModel viewModel);
}
