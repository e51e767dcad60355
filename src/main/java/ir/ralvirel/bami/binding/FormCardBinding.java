/*
 * Abstract data binding base for a question form card that exposes the question input and submit
 * button, plus a QuestionViewModel variable that subclasses bind through setFormState.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.faq.QuestionViewModel;

public abstract class FormCardBinding extends ViewDataBinding {
    public final EditText questionEt;
    public final Button submitButton;

    protected QuestionViewModel formState;

    protected FormCardBinding(Object bindingComponent, View root, int localFieldCount, CardView writeCard, EditText input, Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        // The constructor's input argument is exposed as questionEt.
        this.questionEt = input;
        this.submitButton = submitButton;
    }

    public abstract void setFormState(QuestionViewModel formState);
}
