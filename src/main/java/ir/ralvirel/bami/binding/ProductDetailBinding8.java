/*
 * Declares the views of a profile layout, including a nested CardItemBinding for an included
 * layout, along with the ProfileViewModel bound to them. The constructor stores the views and
 * registers the nested binding as a child, and a subclass implements setViewModel.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.profile.ProfileViewModel;

public abstract class ProductDetailBinding8 extends ViewDataBinding {

    public final ImageView image;

    public final TextView priceText;

    public final TextView descriptionText;

    public final CardItemBinding editInclude;

    public final ConstraintLayout editProfileContainer;

    public final ImageView icon;

    public final TextView nicknameProfile;

    protected ProfileViewModel mViewModel;

    /**
     * Order matters because many parameters share the ImageView or TextView type, so a swapped
     * argument would still compile. progress is kept as editInclude, root as editProfileContainer
     * and titleText as nicknameProfile.
     */
    protected ProductDetailBinding8(Object _bindingComponent, View _root,
                                    int _localFieldCount, CardView cardView, ImageView image, CardItemBinding progress,
                                    ConstraintLayout root, ImageView icon, Guideline guideline, ImageView imageView,
                                    ImageView imageView2, ImageView imageView3, TextView titleText, TextView priceText,
                                    ConstraintLayout constraintLayout, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.editInclude = progress;
        // Registers the nested binding as a child of this one. It must come after the field is
        // assigned, because the call reads this.editInclude.
        setContainedBinding(this.editInclude);
        this.editProfileContainer = root;
        this.icon = icon;
        this.nicknameProfile = titleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns null until setViewModel has been called on the subclass.
     */
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);
}
