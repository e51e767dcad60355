/*
 * Binds one quiz item to a Quiz object, filling four text views with its name, description,
 * question count and formatted duration. The quiz is a plain object, not observed, so views change
 * only when setQuiz or invalidateAll requests a rebind. executeBindings then takes and clears
 * mDirtyFlags under the lock.
 */
package ir.ralvirel.bami.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QuizItemBindingImpl extends QuizBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views are found by id only, at slots 5 and 6 of the 7-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297392, 5);
        sViewsWithIds.put(2131296445, 6);
    }
    /**
     * The root ConstraintLayout at slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuizItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuizItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observables, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quizDescription.setTag(null);
        this.questionsCount.setTag(null);
        this.durationText.setTag(null);
        this.quizName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 mask, so every text is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuiz(@Nullable ir.ralvirel.bami.data.model.Quiz Quiz) {
        this.mQuiz = Quiz;
        synchronized(this) {
            // Bit 0x1 alone also triggers the full 0x3 block, since one quiz feeds all four texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every report returns false and schedules no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setQuiz during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object quizQuestionsCount = null;
        java.lang.String quizNormalizedQuizDuration = null;
        java.lang.String quizName = null;
        java.lang.String quizDescription = null;
        java.lang.String questionsCountText = null;
        ir.ralvirel.bami.data.model.Quiz quiz = mQuiz;

        // 0x3 = quiz set (0x1) | invalidate (0x2); both read all four values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null quiz every value stays null, and string concatenation then turns the
                // count into the text null. Example: a count of 12 gives the label, a space and
                // 12.
                if (quiz != null) {
                    quizName = quiz.getName();
                    quizDescription = quiz.getDescription();
                    quizQuestionsCount = quiz.getQuestionsCount();
                    quizNormalizedQuizDuration = quiz.getNormalizedQuizDuration();
                }


                // label from the string resource followed by the number of questions
                questionsCountText = this.questionsCount.getResources().getString(2131755381) + " " + quizQuestionsCount;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four texts update together, whichever of the two bits was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quizDescription, quizDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionsCount, questionsCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, quizNormalizedQuizDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quizName, quizName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
