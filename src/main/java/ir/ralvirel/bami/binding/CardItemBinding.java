/*
 * Holds the views of a profile card layout for data binding, together with the ProfileViewModel
 * that an implementation binds to them. The constructor receives every mapped view, keeps a subset
 * as public final fields, and passes the root and the observed-field count to ViewDataBinding.
 * Binding the view model is left to the subclass's setViewModel.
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

public abstract class CardItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  public final ImageView iconView;

  public final ImageView endIconView;

  public final ConstraintLayout container;

  public final ImageView badgeView;

  public final TextView valueView;

  public final TextView captionView;

  /**
   * Takes the first CardView argument, badgeContainerView, rather than a parameter with a matching
   * name; cityButton and genderButton likewise come from cardContainerView and
   * badgeContainerView1.
   */
  public final CardView birthDateButton;

  public final CardView cityButton;

  public final CardView genderButton;

  /**
   * Left for the setViewModel implementation to fill. There is no getter here, so only subclasses
   * and classes in this package can read it.
   */
  protected ProfileViewModel mViewModel;

  /**
   * Only eleven of these views are kept as fields. Neighbouring parameters share types, such as
   * titleView and textView, so swapped arguments still compile but wire the wrong view.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView badgeContainerView, TextView titleView, TextView textView,
      CardView cardContainerView, TextView subtitleView, TextView textView1, ImageView iconView,
      ImageView endIconView, ConstraintLayout container, ImageView badgeView,
      CardView badgeContainerView1, TextView valueView, TextView valueView1, Guideline guideline,
      Guideline guideline1, Guideline guideline2, TextView textView2, CardView cardContainerView1,
      TextView captionView, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.endIconView = endIconView;
    this.container = container;
    this.badgeView = badgeView;
    this.valueView = valueView;
    this.captionView = captionView;
    this.birthDateButton = badgeContainerView;
    this.cityButton = cardContainerView;
    this.genderButton = badgeContainerView1;
  }

  public abstract void setViewModel(ProfileViewModel viewModel);
}
