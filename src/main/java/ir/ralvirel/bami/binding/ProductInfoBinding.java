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
  public final AppCompatTextView txtAnsweredT;

  @NonNull
  public final AppCompatTextView txtAnswered;

  @NonNull
  public final AppCompatTextView txtCorrectAnswersT;

  @NonNull
  public final AppCompatTextView txtCorrectAnswers;

  @NonNull
  public final Group groupNonDescriptive;

  @NonNull
  public final AppCompatTextView txtTotalScore;

  @NonNull
  public final AppCompatTextView txtYourScore;

  @NonNull
  public final AppCompatTextView txtDescriptiveQuizResult;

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
    this.txtAnsweredT = authorText;
    this.groupNonDescriptive = group;
    this.txtAnswered = categoryText;
    this.txtCorrectAnswersT = descriptionText;
    this.txtCorrectAnswers = descriptionTitle;
    this.txtTotalScore = lockText;
    this.txtYourScore = priceText;
    this.txtDescriptiveQuizResult = timeText;
    this.titleText = titleText;
  }
}
