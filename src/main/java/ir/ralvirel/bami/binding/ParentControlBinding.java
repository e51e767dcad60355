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

/**
 * Base binding for the parent control screen. The constructor takes every view in a fixed order,
 * and the implementing class must pass its mapped views in exactly that order. Only the views
 * assigned below are exposed as fields. The other parameters are accepted for that order only. The
 * bindable view model is set through setViewModel, which accepts null.
 */
public abstract class ParentControlBinding extends ViewDataBinding {

    public final RecyclerView autoplayList;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final TextView titleText;

    public final RecyclerView productList;

    public final ImageView imageView;

    public final CheckBox checkBox;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final TextView messageText;

    public final AppCompatSeekBar seekBar;

    public final Switch toggleSwitch;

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
        this.autoplayList = autoplayList;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.titleText = titleText;
        this.productList = productList;
        this.imageView = imageView;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.seekBar = seekBar;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(@Nullable ParentControlViewModel viewModel);
}
