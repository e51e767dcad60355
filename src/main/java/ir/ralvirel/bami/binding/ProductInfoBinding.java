package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

/**
 * Exposes a group and eight text views as non-null fields. It declares no variable or setter, so
 * nothing here rebinds these views.
 */
public abstract class ProductInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView descriptionTitle;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView lockText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Views are passed by position, and most of them share one type. Swapping two arguments still
   * compiles but assigns the wrong view to a field.
   */
  protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier5, AppCompatTextView authorText, View divider, Group group,
      AppCompatTextView categoryText, AppCompatTextView descriptionText,
      AppCompatTextView descriptionTitle, AppCompatTextView lockText, AppCompatTextView priceText,
      AppCompatTextView captionText, AppCompatTextView timeText, AppCompatTextView noteText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.group = group;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.descriptionTitle = descriptionTitle;
    this.lockText = lockText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
