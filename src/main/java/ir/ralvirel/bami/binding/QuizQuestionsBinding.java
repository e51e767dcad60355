/*
 * Abstract binding for a quiz question page. It keeps the question image, five included
 * answer-type bindings, the scroll container, several text views and three navigation views, and
 * it holds the current Question, its index and an answered flag, each set through an abstract
 * setter.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Question;

public abstract class QuizQuestionsBinding extends ViewDataBinding {
  public final ImageView image;

  public final QuestionListBinding choice;

  public final QuestionEditBinding date;

  public final BaseQuestionBinding longAnswer;

  public final QuestionBinding2 phone;

  public final QuestionBaseBinding shortAnswer;

  public final NestedScrollView questionContainer;

  public final TextView questionText;

  public final TextView nextLinkText;

  public final TextView valueText;

  public final TextView questionNumberText;

  public final View submitButton;

  public final View nextButton;

  public final View prevButton;

  protected Question mQuestion;

  protected Integer mQuestionIndex;

  protected Boolean mAnswered;

  /**
   * Of the views passed, the header views, extra image and last subtitle are not stored.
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
    this.choice = questionList;
    // setContainedBinding links each include to this binding, so a rebind requested by an include
    // is routed through this parent.
    setContainedBinding(this.choice);
    this.date = questionEdit;
    setContainedBinding(this.date);
    this.longAnswer = baseQuestion;
    setContainedBinding(this.longAnswer);
    this.phone = questionBinding;
    setContainedBinding(this.phone);
    this.shortAnswer = questionBase;
    setContainedBinding(this.shortAnswer);
    this.questionContainer = scrollView;
    this.questionText = subtitleView;
    this.nextLinkText = subtitleView1;
    this.valueText = valueText;
    this.questionNumberText = statusText;
    // The three navigation views come from the divider parameters and are typed as plain View, so
    // only View methods are available on them without a cast.
    this.submitButton = divider;
    this.nextButton = divider2;
    this.prevButton = divider3;
  }

  /**
   * QuizFragmentBinding calls this with the view model's current question, which is null when
   * there is none.
   */
  public abstract void setQuestion(Question question);

  public abstract void setQuestionIndex(Integer questionIndex);

  public abstract void setAnswered(Boolean answered);
}
