/*
 * Abstract binding for a verification-code panel with a pin entry field, a custom keyboard, a
 * resend timer label and a title. It also holds a MutableLiveData<Boolean>, read through
 * getVisible and set by subclasses through setVisible. The constructor stores seven of the views
 * it receives as fields.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.util.keyboard.CustomKeyboard;
import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public abstract class KeyboardPanelBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView verificationInfoTv;

  public final FrameLayout frame;

  public final TextView resendTimerTv;

  public final PinEntryEditText verificationCodeEt;

  public final TextView title;

  public final CustomKeyboard keyboard;

  /**
   * getVisible returns this field as it is; it stays null until assigned.
   */
  protected androidx.lifecycle.MutableLiveData<Boolean> mVisible;

  /**
   * Parameters map to fields as follows: hint becomes verificationInfoTv, label becomes
   * resendTimerTv and pinEntry becomes verificationCodeEt. keyboard, container, frame and title
   * keep their names.
   */
  protected KeyboardPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hint, LinearLayout linearLayout, Guideline guideline, Guideline guideline2,
      CustomKeyboard keyboard, LinearLayout linearLayout2, ConstraintLayout container,
      FrameLayout frame, TextView label, PinEntryEditText pinEntry, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verificationInfoTv = hint;
    this.keyboard = keyboard;
    this.container = container;
    this.frame = frame;
    this.resendTimerTv = label;
    this.verificationCodeEt = pinEntry;
    this.title = title;
  }

  public androidx.lifecycle.MutableLiveData<Boolean> getVisible() {
    return mVisible;
  }

  public abstract void setVisible(androidx.lifecycle.MutableLiveData<Boolean> visible);
}
