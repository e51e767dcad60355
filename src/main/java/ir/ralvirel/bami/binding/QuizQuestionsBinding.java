package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Question;

/**
 * Base for the question screen. Five included layouts are exposed as child bindings.
 */
public abstract class QuizQuestionsBinding extends ViewDataBinding {
  public final ImageView image;

  public final QuestionListBinding questionList;

  public final QuestionEditBinding questionEdit;

  public final BaseQuestionBinding baseQuestion;

  public final QuestionBinding2 questionBinding;

  public final QuestionBaseBinding questionBase;

  public final NestedScrollView scrollView;

  public final TextView valueText;

  public final TextView statusText;

  public final View divider;

  public final View divider2;

  public final View divider3;

  protected Question mQuestion;

  protected Integer mQuestionIndex;

  protected Boolean mAnswered;

  /**
   * Of the views passed, the header views, extra image and subtitles are not stored.
   */
  protected QuizQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerDivider, ImageView image, ImageView imageView, ImageView headerView,
      QuestionListBinding questionList, QuestionEditBinding questionEdit,
      BaseQuestionBinding baseQuestion, QuestionBinding2 questionBinding,
      QuestionBaseBinding questionBase, NestedScrollView scrollView, TextView subtitleView,
      TextView subtitleView1, TextView subtitleView2, TextView valueText, TextView statusText,
      View divider, View divider2, View divider3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.questionList = questionList;
    // Each include is registered as contained right after it is assigned, so its rebind requests
    // are routed through this binding.
    setContainedBinding(this.questionList);
    this.questionEdit = questionEdit;
    setContainedBinding(this.questionEdit);
    this.baseQuestion = baseQuestion;
    setContainedBinding(this.baseQuestion);
    this.questionBinding = questionBinding;
    setContainedBinding(this.questionBinding);
    this.questionBase = questionBase;
    setContainedBinding(this.questionBase);
    this.scrollView = scrollView;
    this.valueText = valueText;
    this.statusText = statusText;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  public abstract void setQuestion(Question question);

  public abstract void setQuestionIndex(Integer questionIndex);

  public abstract void setAnswered(Boolean answered);
}
