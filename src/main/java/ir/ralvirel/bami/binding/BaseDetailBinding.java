/*
 * Declares the base for a form screen. The constructor accepts about twenty layout views but
 * stores only the inputs, the labels, the image, the toggle, the submit button and the progress
 * container in public final fields. Concrete subclasses implement setViewModel to store the model
 * and refresh the bound views.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.login.LoginViewModel;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

/**
 * Form views bound to a LoginViewModel, held in viewModel and set through setViewModel.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
  public final EditText nameEt;

  public final EditText nationalEt;

  public final FrameLayout linearLayoutCompat;

  public final Button submitButton;

  public final ConstraintLayout rootLayout;

  /**
   * Stays null until a subclass's setViewModel assigns it, so subclass binding code has to handle
   * a missing model.
   */
  protected LoginViewModel viewModel;


  public final TextView ageEt;

  public final ImageView imageView;

  public final TextView cityEt;

  /**
   * The toggle comes from the tristatetogglebutton library and so has three states, not the two of
   * a standard toggle.
   */
  public final TriStateToggleButton toggleButton;

  public final TextView genderBackground;

  protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, TextView contentSubtitle, Barrier barrier4, TextView contentDescription,
      ImageView image, TextView imageOverlayTitle, TextView imageOverlaySubtitle,
      TriStateToggleButton lastUpdateOwner, TextView titleView, Guideline guideline10, Guideline guideline11,
      Guideline guideline9, ConstraintLayout rootLayout, EditText emailEditText, TextView emailTextInput,
      EditText passwordEditText, TextView passwordTextView, FrameLayout progressContainer,
      Button submitButton) {
    // super must run before any field is assigned. It records the root view and the count of
    // observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    // Email and password inputs become nameEt and nationalEt. subtitleView becomes ageEt,
    // imageOverlayTitle becomes cityEt, imageOverlaySubtitle becomes genderBackground and
    // lastUpdateOwner becomes toggleButton. The rest are not kept.
    this.nameEt = emailEditText;
    this.nationalEt = passwordEditText;
    // linearLayoutCompat actually holds the FrameLayout passed as progressContainer.
    this.linearLayoutCompat = progressContainer;
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    // ageEt, cityEt and genderBackground are plain TextViews, not EditTexts, so code that reads
    // typed input should use nameEt and nationalEt.
    this.ageEt = subtitleView;
    this.imageView = image;
    this.cityEt = imageOverlayTitle;
    this.toggleButton = lastUpdateOwner;
    this.genderBackground = imageOverlaySubtitle;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
