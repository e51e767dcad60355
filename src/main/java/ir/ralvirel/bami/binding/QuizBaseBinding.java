/*
 * Abstract base for a quiz layout binding that holds a frame layout, an image view, two text views
 * and two nested bindings, header and footer, and leaves setViewModel to a subclass.
 */
package ir.ralvirel.bami.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.ralvirel.bami.presentation.quiz.QuizViewModel;

public abstract class QuizBaseBinding extends ViewDataBinding
{
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final QuizQuestionsBinding header;
    public final QuizBinding footer;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Protected, so a subclass reads and writes the model directly.
     */
    protected QuizViewModel mViewModel;

    protected QuizBaseBinding(final Object o, final View view, final int n, final FrameLayout frameLayout, final ImageView imageView, final QuizQuestionsBinding header, final QuizBinding footer, final RelativeLayout relativeLayout, final TextView titleText, final TextView subtitleText) {
        super(o, view, n);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.header = header;
        // Marks the header as contained in this binding, so its rebind requests are routed through
        // this one; the footer is marked the same way below.
        this.setContainedBinding(header);
        this.footer = footer;
        this.setContainedBinding(footer);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(final QuizViewModel p0);
}
