/*
 * Declares the base for a question row. It exposes the answer input, and subclasses bind a
 * Question through setQuestion.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Question;

public abstract class BaseQuestionBinding extends ViewDataBinding {
  public final EditText edtAnswer;

  protected BaseQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText questionInput, ImageView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // questionInput becomes edtAnswer, while sendButton is not kept in a field.
    this.edtAnswer = questionInput;
  }

  public abstract void setQuestion(Question question);
}
