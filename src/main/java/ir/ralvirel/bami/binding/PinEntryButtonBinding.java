/*
 * Abstract binding for a layout that pairs a MaterialButton with a PinEntryEditText, exposing both
 * views as fields set from the constructor so callers can reach them directly.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.util.pinentry.PinEntryEditText;

public abstract class PinEntryButtonBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final PinEntryEditText pinEntry;

  protected PinEntryButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, PinEntryEditText pinEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.pinEntry = pinEntry;
  }
}
