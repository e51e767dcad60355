package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Question;

/**
 * Base for the phone-number answer of a quiz question: the answer input beside an image.
 */
public abstract class QuestionBinding2 extends ViewDataBinding {
    public final EditText edtAnswer;

    public final ImageView image;

    protected QuestionBinding2(Object bindingComponent, View root, int localFieldCount,
            EditText edtAnswer, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.edtAnswer = edtAnswer;
        this.image = image;
    }

    public abstract void setQuestion(Question question);
}
