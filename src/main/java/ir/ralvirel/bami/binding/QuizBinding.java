/*
 * Abstract holder for the button and text views of a quiz card, leaving setQuiz to subclasses that
 * bind a Quiz.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ir.ralvirel.bami.data.model.Quiz;

public abstract class QuizBinding extends ViewDataBinding {
    public final MaterialButton participateButton;
    public final TextView quizDescription;
    public final TextView questionsCount;
    public final TextView durationText;
    public final TextView quizName;
    protected Quiz mQuiz;

    /**
     * Parameters are stored under other names: questionText becomes quizDescription, scoreText
     * becomes questionsCount, timerText becomes durationText and hintText becomes quizName.
     * statusText is not kept.
     */
    protected QuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          MaterialButton button, TextView questionText, TextView scoreText, TextView timerText,
                          TextView statusText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.participateButton = button;
        this.quizDescription = questionText;
        this.questionsCount = scoreText;
        this.durationText = timerText;
        this.quizName = hintText;
    }

    public abstract void setQuiz(Quiz quiz);
}
