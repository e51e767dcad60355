/*
 * Declares the base for an image card layout. It exposes the card's ImageView and its
 * ConstraintLayout root as fields for callers and subclasses.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageCardBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  protected BaseImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, Guideline bottomGuideline, Guideline endGuideline, Guideline startGuideline,
      ConstraintLayout rootLayout, TextView subtitleView) {
    // The three guidelines and subtitleView arrive as constructor arguments but are not kept in
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }
}
