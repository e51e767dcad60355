/*
 * Base binding for a product detail screen backed by a ProductDetailViewModel. The constructor
 * receives the views of the layout, keeps a subset as public final fields, and nests the included
 * DetailInfoBinding as viewLayout. Many fields carry names unlike their parameters, so a field
 * must be traced through the constructor to find its view. The barrier, buttonContainer, all four
 * guidelines, text3Icon and text2Icon are among the views accepted but not stored.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import ir.ralvirel.bami.presentation.base.TagLayout;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;

public abstract class AbstractProductDetailBinding extends ViewDataBinding {

    protected AbstractProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull Barrier barrier, @NonNull LinearLayout buttonContainer, @NonNull ImageView image,
        @NonNull FrameLayout imageContainer, @NonNull ImageView imageFilter,
        @NonNull ConstraintLayout mainContainer, @NonNull TextView titleText, @NonNull FrameLayout firstButtonContainer,
        @NonNull TextView firstButton, @NonNull FrameLayout secondButtonContainer,
        @NonNull TextView secondButton, @NonNull ImageView secondButtonIcon,
        @NonNull FrameLayout thirdButtonContainer, @NonNull RingProgressBar thirdButtonProgress,
        @NonNull FrameLayout thirdButtonProgressContainer, @NonNull TagLayout tagLayout,
        @NonNull TextView text3, @NonNull ImageView text3Icon, @NonNull TextView text1, @NonNull TextView text2,
        @NonNull ImageView text2Icon, @NonNull FrameLayout text1Container, @NonNull DetailInfoBinding detailLayout,
        @NonNull Group text3Group, @NonNull Guideline guideline, @NonNull Guideline guideline2,
        @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull TextView text1Secondary,
        @NonNull LinearLayout tagContainer, @NonNull Group text1Group, @NonNull ImageView text1Icon,
        @NonNull TextView text1IconText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = image;
        this.imageContainer = imageContainer;
        this.imageFilter = imageFilter;
        this.container = mainContainer;
        // Several assignments rename views: titleText is stored as clipDescription, firstButton as
        // englishNameText, secondButton as videoLogText and secondButtonIcon as allFree.
        this.clipDescription = titleText;
        this.firstButtonContainer = firstButtonContainer;
        this.englishNameText = firstButton;
        this.secondButtonContainer = secondButtonContainer;
        this.videoLogText = secondButton;
        this.allFree = secondButtonIcon;
        this.thirdButtonContainer = thirdButtonContainer;
        this.thirdButtonProgress = thirdButtonProgress;
        this.thirdButtonProgressContainer = thirdButtonProgressContainer;
        this.tagLayout = tagLayout;
        // text3, text1 and text2 become nameText, clipText and viewCountText respectively.
        this.nameText = text3;
        this.clipText = text1;
        this.viewCountText = text2;
        this.text1Container = text1Container;
        this.viewLayout = detailLayout;
        // setContainedBinding links viewLayout to this binding as its container, so rebind
        // requests from the nested layout are routed through this one. It reads the field, so it
        // must come after viewLayout is assigned.
        setContainedBinding(this.viewLayout);
        this.text3Group = text3Group;
        // text1Secondary becomes actionButtonText, and text1Icon and text1IconText below become
        // featuredPrice and nickNameText.
        this.actionButtonText = text1Secondary;
        this.tagContainer = tagContainer;
        this.text1Group = text1Group;
        this.featuredPrice = text1Icon;
        this.nickNameText = text1IconText;
    }

    /**
     * Subclasses store the model in viewModel, which may be null.
     */
    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ImageView imageFilter;
    /**
     * The mainContainer view, under a shorter name.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView clipDescription;
    @NonNull
    public final FrameLayout firstButtonContainer;
    @NonNull
    public final TextView englishNameText;
    @NonNull
    public final FrameLayout secondButtonContainer;
    @NonNull
    public final TextView videoLogText;
    /**
     * An ImageView despite its name; it is the secondButtonIcon view.
     */
    @NonNull
    public final ImageView allFree;
    @NonNull
    public final FrameLayout thirdButtonContainer;
    @NonNull
    public final RingProgressBar thirdButtonProgress;
    @NonNull
    public final FrameLayout thirdButtonProgressContainer;
    @NonNull
    public final TagLayout tagLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView clipText;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final FrameLayout text1Container;
    /**
     * Nested binding for the included info layout; its views are reached through it, not through
     * this class.
     */
    @NonNull
    public final DetailInfoBinding viewLayout;
    @NonNull
    public final Group text3Group;
    @NonNull
    public final TextView actionButtonText;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final Group text1Group;
    @NonNull
    public final ImageView featuredPrice;
    @NonNull
    public final TextView nickNameText;
    /**
     * Null until a subclass stores a model through setViewModel.
     */
    @Nullable
    protected ProductDetailViewModel viewModel;
}
