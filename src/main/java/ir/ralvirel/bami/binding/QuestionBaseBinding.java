/*
 * Abstract holder for a question view that exposes only the answer EditText. The reject image
 * argument is accepted but not stored. Subclasses implement setQuestion.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.data.model.Question;

public abstract class QuestionBaseBinding extends ViewDataBinding {

    public final EditText edtAnswer;

    protected QuestionBaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                  final EditText inputField, final ImageView rejectImage) {
        super(bindingComponent, root, localFieldCount);
        this.edtAnswer = inputField;
    }

    public abstract void setQuestion(@Nullable Question question);

}
