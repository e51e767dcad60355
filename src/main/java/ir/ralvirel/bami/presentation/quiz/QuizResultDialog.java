/*
 * Shows a summary of a finished quiz that cannot be cancelled, built from a QuizResult passed in
 * the fragment arguments. onViewCreated restores the result, then resolveResultMode picks one of
 * three private display modes from the total grade and the question totals per type. The matching
 * branch fills the answered, correct and score rows from helper methods, and each call to a helper
 * scans the answer stats again. Choice figures come from the first stat whose answer type is
 * CHOICE's code. Non-choice figures are summed over all other stats, including stats that have no
 * type.
 */
package ir.ralvirel.bami.presentation.quiz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import ir.ralvirel.bami.binding.ProductInfoBinding;
import ir.ralvirel.bami.data.model.AnswerStat;
import ir.ralvirel.bami.data.model.QuizResult;
import ir.ralvirel.bami.util.pinentry.PinEntryDimensions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class QuizResultDialog extends DialogFragment {
    /**
     * Assigned in onCreateView; the cast there assumes the inflated layout generates
     * ProductInfoBinding.
     */
    private ProductInfoBinding binding;
    /**
     * Private display modes that resolveResultMode returns and only onViewCreated compares; their
     * values are unrelated to the QuestionType codes.
     */
    private final int modeChoice = 1;
    private final int modeDescriptive = 2;
    private final int modeMixed = 3;
    private HashMap viewCache;
    /**
     * Null until onViewCreated reads it from the arguments; every count helper dereferences it, so
     * none of them may run earlier.
     */
    private QuizResult quizResult;

    /**
     * Keeps the stats whose answer type equals CHOICE's code and maps them to the user's answered
     * count. It returns only the first count, or 0 when there are no stats, no choice stats or a
     * null count. Example: choice stats that answered 4 and 2 give 4, not 6.
     */
    private final int getChoiceAnsweredCount() {
        Iterable<AnswerStat> answerStats = this.quizResult.getAnswerStats();
        ArrayList<Integer> answeredCounts;
        if (answerStats != null) {
            ArrayList<AnswerStat> choiceStats = new ArrayList<>();
            Iterator<AnswerStat> iterator = answerStats.iterator();

            while (iterator.hasNext()) {
                AnswerStat answerStat = iterator.next();
                Integer answerType = answerStat.getAnswerType();
                // A null answer type never counts as CHOICE; the null check stops the null Integer
                // from being unboxed.
                if (answerType != null && answerType == QuestionType.CHOICE.getValue()) {
                    choiceStats.add(answerStat);
                }
            }

            answeredCounts = new ArrayList<>(choiceStats.size());
            Iterator<AnswerStat> choiceIterator = choiceStats.iterator();

            while (choiceIterator.hasNext()) {
                answeredCounts.add(choiceIterator.next().getTotalQuestionsUserAnswered());
            }
        } else {
            answeredCounts = null;
        }

        if (answeredCounts == null || answeredCounts.isEmpty()) {
            return 0;
        }
        return answeredCounts.get(0) != null ? answeredCounts.get(0) : 0;
    }

    /**
     * Sums the answered counts of every stat that is not CHOICE, including stats with a null type,
     * and a null count adds 0. Example: a short-answer stat with 2 and an untyped stat with 1 give
     * 3. Returns null rather than 0 when the stats list itself is null.
     */
    private final Integer getNonChoiceAnsweredCount() {
        Iterable<AnswerStat> answerStats = this.quizResult.getAnswerStats();
        if (answerStats != null) {
            ArrayList<AnswerStat> nonChoiceStats = new ArrayList<>();
            Iterator<AnswerStat> iterator = answerStats.iterator();

            while (iterator.hasNext()) {
                AnswerStat answerStat = iterator.next();
                Integer answerType = answerStat.getAnswerType();
                if (!(answerType != null && answerType == QuestionType.CHOICE.getValue())) {
                    nonChoiceStats.add(answerStat);
                }
            }

            int count = 0;
            Iterator<AnswerStat> nonChoiceIterator = nonChoiceStats.iterator();

            while (nonChoiceIterator.hasNext()) {
                Integer answered = nonChoiceIterator.next().getTotalQuestionsUserAnswered();
                count += answered != null ? answered : 0;
            }

            return count;
        }
        return null;
    }

    /**
     * Applies the same first-choice-stat rule as getChoiceAnsweredCount to the total question
     * count, and gives 0 when that is absent.
     */
    private final int getChoiceTotalCount() {
        Iterable<AnswerStat> answerStats = this.quizResult.getAnswerStats();
        ArrayList<Integer> totalCounts;
        if (answerStats != null) {
            ArrayList<AnswerStat> choiceStats = new ArrayList<>();
            Iterator<AnswerStat> iterator = answerStats.iterator();

            while (iterator.hasNext()) {
                AnswerStat answerStat = iterator.next();
                Integer answerType = answerStat.getAnswerType();
                if (answerType != null && answerType == QuestionType.CHOICE.getValue()) {
                    choiceStats.add(answerStat);
                }
            }

            totalCounts = new ArrayList<>(choiceStats.size());
            Iterator<AnswerStat> choiceIterator = choiceStats.iterator();

            while (choiceIterator.hasNext()) {
                totalCounts.add(choiceIterator.next().getTotalQuestionsCount());
            }
        } else {
            totalCounts = null;
        }

        if (totalCounts == null || totalCounts.isEmpty()) {
            return 0;
        }
        return totalCounts.get(0) != null ? totalCounts.get(0) : 0;
    }

    /**
     * Returns the first choice stat's correctly answered count, or 0; both the choice and the
     * mixed layouts use it as the numerator.
     */
    private final int getChoiceCorrectCount() {
        Iterable<AnswerStat> answerStats = this.quizResult.getAnswerStats();
        ArrayList<Integer> correctCounts;
        if (answerStats != null) {
            ArrayList<AnswerStat> choiceStats = new ArrayList<>();
            Iterator<AnswerStat> iterator = answerStats.iterator();

            while (iterator.hasNext()) {
                AnswerStat answerStat = iterator.next();
                Integer answerType = answerStat.getAnswerType();
                if (answerType != null && answerType == QuestionType.CHOICE.getValue()) {
                    choiceStats.add(answerStat);
                }
            }

            correctCounts = new ArrayList<>(choiceStats.size());
            Iterator<AnswerStat> choiceIterator = choiceStats.iterator();

            while (choiceIterator.hasNext()) {
                correctCounts.add(choiceIterator.next().getTotalQuestionsUserAnsweredCorrectly());
            }
        } else {
            correctCounts = null;
        }

        if (correctCounts == null || correctCounts.isEmpty()) {
            return 0;
        }
        return correctCounts.get(0) != null ? correctCounts.get(0) : 0;
    }

    /**
     * Sums the total question counts over the non-CHOICE stats, and returns null when the stats
     * list itself is null; resolveResultMode treats that null as non-zero.
     */
    private final Integer getNonChoiceTotalCount() {
        Iterable<AnswerStat> answerStats = this.quizResult.getAnswerStats();
        if (answerStats != null) {
            ArrayList<AnswerStat> nonChoiceStats = new ArrayList<>();
            Iterator<AnswerStat> iterator = answerStats.iterator();

            while (iterator.hasNext()) {
                AnswerStat answerStat = iterator.next();
                Integer answerType = answerStat.getAnswerType();
                if (!(answerType != null && answerType == QuestionType.CHOICE.getValue())) {
                    nonChoiceStats.add(answerStat);
                }
            }

            int count = 0;
            Iterator<AnswerStat> nonChoiceIterator = nonChoiceStats.iterator();

            while (nonChoiceIterator.hasNext()) {
                Integer total = nonChoiceIterator.next().getTotalQuestionsCount();
                count += total != null ? total : 0;
            }

            return count;
        }
        return null;
    }

    // A zero total grade means a descriptive-only quiz.
    private final int resolveResultMode() {
        // With a non-zero grade, having both a choice total and a non-choice total gives mixed,
        // having only a non-choice total gives descriptive, and anything else gives choice.
        // Objects.equals treats a null grade or a null non-choice total as non-zero, so missing
        // stats lead to descriptive. Example: grade 20, choice total 10 and non-choice total 0
        // give choice; with a non-choice total of 5 they give mixed.
        return !Objects.equals(this.quizResult.getTotalGrade(), (Integer)0) ? (this.getChoiceTotalCount() != 0 && !Objects.equals(this.getNonChoiceTotalCount(), (Integer)0) ? this.modeMixed : (!Objects.equals(this.getNonChoiceTotalCount(), (Integer)0) ? this.modeDescriptive : this.modeChoice)) : this.modeDescriptive;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Skipped when getDialog() is null, as happens when the fragment is not shown as a
            // dialog.
            dialog.requestWindowFeature(1);
        }

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, 2131492955, container, false);
        this.binding = (ProductInfoBinding) binding;
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                PinEntryDimensions.PinEntryDimensionsCompanion dimensions = PinEntryDimensions.Companion;
                Context context = this.requireContext();
                // Wider than the other quiz dialogs: dpToPx converts 400 dp to pixels, and -2 lets
                // the height wrap the content.
                window.setLayout(dimensions.dpToPx(context, 400), -2);
            }
        }

        // Back presses and outside taps cannot close it; this class dismisses it only on its click
        // when there is no listener.
        this.setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before resolveResultMode and the count helpers, because they all read
        // quizResult; requireArguments throws IllegalStateException if the fragment has no
        // arguments.
        this.quizResult = (QuizResult) this.requireArguments().getSerializable("quizResult");
        int mode = this.resolveResultMode();
        ProductInfoBinding binding = this.binding;

        // Choice mode shows answered over total and correct over answered. Example: 8 of 10
        // answered with 6 correct shows 8/10 and 6/8.
        if (mode == this.modeChoice) {
            TextView view1 = binding.txtAnsweredT;
            view1.setText(this.getString(2131755058));
            view1 = binding.txtAnswered;
            view1.setText(String.valueOf(this.getChoiceAnsweredCount()) + "/" + this.getChoiceTotalCount());
            view1 = binding.txtCorrectAnswersT;
            view1.setText(this.getString(2131755128));
            view1 = binding.txtCorrectAnswers;
            view1.setText(String.valueOf(this.getChoiceCorrectCount()) + "/" + this.getChoiceAnsweredCount());
            view1 = binding.txtTotalScore;
            view1.setText(String.valueOf(this.quizResult.getTotalGrade()));
            view1 = binding.txtYourScore;
            view1.setText(this.getString(2131755524) + " " + this.quizResult.getGrade());
        } else if (mode == this.modeMixed) {
            // Mixed mode puts the non-choice progress in the answered row, and the choice correct
            // count over the choice total in the correct row. Example: 3 of 4 descriptive
            // questions answered and 5 of 10 choice questions correct shows 3/4 and 5/10.
            TextView textView = binding.txtAnsweredT;
            textView.setText(this.getString(2131755145));
            textView = binding.txtAnswered;
            textView.setText(String.valueOf(this.getNonChoiceAnsweredCount()) + "/" + this.getNonChoiceTotalCount());
            textView = binding.txtCorrectAnswersT;
            textView.setText(this.getString(2131755094));
            textView = binding.txtCorrectAnswers;
            textView.setText(String.valueOf(this.getChoiceCorrectCount()) + "/" + this.getChoiceTotalCount());
            textView = binding.txtTotalScore;
            textView.setText(String.valueOf(this.quizResult.getTotalGrade()));
            textView = binding.txtYourScore;
            textView.setText(this.getString(2131755524) + " " + this.quizResult.getGrade());
        } else if (mode == this.modeDescriptive) {
            // Descriptive mode sets no counts: 8 (GONE) hides the count group, and 0 (VISIBLE)
            // shows the descriptive result text.
            Group group = binding.groupNonDescriptive;
            group.setVisibility(8);
            TextView descriptiveResult = binding.txtDescriptiveQuizResult;
            descriptiveResult.setVisibility(0);
        }

        // The only click handler. It is read at click time; with no listener, for example after
        // the fragment is recreated, it dismisses the dialog.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                QuizActionListener listener = QuizResultDialog.this.getListener();
                if (listener != null) {
                    // Reported as a secondary click; this dialog never calls onPrimaryClick.
                    listener.onSecondaryClick();
                } else {
                    QuizResultDialog.this.dismiss();
                }

            }
        });

    }

    /**
     * Stores the result in the arguments Bundle under the key that onViewCreated reads, so a
     * dialog recreated through the no-argument constructor still finds it. The listener is not
     * stored there and must be set again.
     */
    public QuizResultDialog(QuizResult quizResult) {
        super();
        Bundle arguments = new Bundle();
        arguments.putSerializable("quizResult", quizResult);
        this.setArguments(arguments);
    }

    /** Used by the system to recreate the dialog; the result comes back from the arguments. */
    public QuizResultDialog() {
        super();
    }

    private QuizActionListener listener;
    public final QuizActionListener getListener() {
        return this.listener;
    }

    public final void setListener(QuizActionListener listener) {
        this.listener = listener;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }


}
