package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Question;

/**
 * Abstract base for editing a question. It exposes the input field and leaves setQuestion to
 * subclasses.
 */
public abstract class QuestionEditBinding extends ViewDataBinding {
  public final EditText edtAnswer;

  protected QuestionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtAnswer = input;
  }

  public abstract void setQuestion(Question question);
}
