package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.data.model.Quiz;

/**
 * Binding for the quiz layout. The view references are fixed at construction, and only the Quiz
 * model changes, through setQuiz.
 */
public abstract class QuizBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final TextView questionText;
    public final TextView scoreText;
    public final TextView timerText;
    public final TextView hintText;
    protected Quiz mQuiz;

    protected QuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          MaterialButton button, TextView questionText, TextView scoreText, TextView timerText,
                          TextView statusText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.questionText = questionText;
        this.scoreText = scoreText;
        this.timerText = timerText;
        this.hintText = hintText;
    }

    /**
     * Subclasses keep the quiz and bind its values to the views above.
     */
    public abstract void setQuiz(Quiz quiz);
}
