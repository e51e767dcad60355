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

/**
 * Base for the product detail screen binding. It exposes the screen's views and the view model
 * field that subclasses bind from.
 */
public abstract class AbstractProductDetailBinding extends ViewDataBinding {

    /**
     * Views arrive in a fixed parameter order. Many share a type (TextView, ImageView,
     * FrameLayout, Guideline), so swapping two arguments still compiles but binds the wrong view.
     * Only the views assigned below become fields.
     */
    protected AbstractProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull Barrier barrier, @NonNull LinearLayout buttonContainer, @NonNull ImageView image,
        @NonNull FrameLayout imageContainer, @NonNull ImageView imageFilter,
        @NonNull ConstraintLayout mainContainer, @NonNull TextView titleText, @NonNull FrameLayout firstButtonContainer,
        @NonNull TextView firstButton, @NonNull FrameLayout secondButtonContainer,
        @NonNull TextView secondButton, @NonNull ImageView secondButtonIcon,
        @NonNull FrameLayout thirdButtonContainer, @NonNull RingProgressBar thirdButtonProgress,
        @NonNull FrameLayout thirdButtonProgressContainer, @NonNull TagLayout tagLayout,
        @NonNull TextView text3, @NonNull ImageView text3Icon, @NonNull TextView text1, @NonNull TextView text2,
        @NonNull ImageView text2Icon, @NonNull FrameLayout text1Container, @NonNull ProductDetailDetailBinding detailLayout,
        @NonNull Group text3Group, @NonNull Guideline guideline, @NonNull Guideline guideline2,
        @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull TextView text1Secondary,
        @NonNull LinearLayout tagContainer, @NonNull Group text1Group, @NonNull ImageView text1Icon,
        @NonNull TextView text1IconText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageContainer = imageContainer;
        this.imageFilter = imageFilter;
        this.mainContainer = mainContainer;
        this.titleText = titleText;
        this.firstButtonContainer = firstButtonContainer;
        this.firstButton = firstButton;
        this.secondButtonContainer = secondButtonContainer;
        this.secondButton = secondButton;
        this.secondButtonIcon = secondButtonIcon;
        this.thirdButtonContainer = thirdButtonContainer;
        this.thirdButtonProgress = thirdButtonProgress;
        this.thirdButtonProgressContainer = thirdButtonProgressContainer;
        this.tagLayout = tagLayout;
        this.text3 = text3;
        this.text1 = text1;
        this.text2 = text2;
        this.text1Container = text1Container;
        this.detailLayout = detailLayout;
        // Registering the include routes its rebind requests through this binding, so both bind in
        // the same pass.
        setContainedBinding(this.detailLayout);
        this.text3Group = text3Group;
        this.text1Secondary = text1Secondary;
        this.tagContainer = tagContainer;
        this.text1Group = text1Group;
        this.text1Icon = text1Icon;
        this.text1IconText = text1IconText;
    }

    /**
     * Subclasses store the model in mViewModel, which may be null.
     */
    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ImageView imageFilter;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout firstButtonContainer;
    @NonNull
    public final TextView firstButton;
    @NonNull
    public final FrameLayout secondButtonContainer;
    @NonNull
    public final TextView secondButton;
    @NonNull
    public final ImageView secondButtonIcon;
    @NonNull
    public final FrameLayout thirdButtonContainer;
    @NonNull
    public final RingProgressBar thirdButtonProgress;
    @NonNull
    public final FrameLayout thirdButtonProgressContainer;
    @NonNull
    public final TagLayout tagLayout;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final FrameLayout text1Container;
    @NonNull
    public final ProductDetailDetailBinding detailLayout;
    @NonNull
    public final Group text3Group;
    @NonNull
    public final TextView text1Secondary;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final Group text1Group;
    @NonNull
    public final ImageView text1Icon;
    @NonNull
    public final TextView text1IconText;
    @Nullable
    protected ProductDetailViewModel mViewModel;
}
