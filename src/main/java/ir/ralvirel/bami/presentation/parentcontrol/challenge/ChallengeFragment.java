/*
 * The gate's view model is built from the user and server-time repositories. Each question takes a
 * pair from getTimeRange, stores the product as answer, shows the pair in Persian digits and
 * clears the input. Keypad input is copied into pinEntry. The keypad value -2 and the first button
 * both check the entry, which is trimmed and turned back to English digits first.
 */
package ir.ralvirel.bami.presentation.parentcontrol.challenge;

import android.os.Bundle;
import android.view.View;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.FragmentChallengeBinding;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import kotlin.Pair;

/**
 * Parent gate: asks the product of two numbers from 4 to 9; only the right answer reaches the
 * listener, a wrong one draws a new question.
 */
public final class ChallengeFragment extends BaseFragment<ServerTimeViewModel, FragmentChallengeBinding> {

    /**
     * Must be set before a right answer is entered, because checkAnswer calls it directly.
     */
    private ResultCallback authenticationListener;
    /**
     * The product of the shown pair, kept as a number and compared as text; for example, 6 × 7
     * stores 42.
     */
    private int answer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiply;
    }

    public final void setAuthenticationListener(ResultCallback authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewModelFactory(new TimeViewModelFactory(AppContainer.getUserRepository(),
                AppContainer.getServerTimeRepository()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setViewModel(getViewModel());
        getBinding().pinKeyboard.setKeypadClickListener((value, inputText, oldText) -> {
            // -2 submits the keypad's text; every other key only updates what pinEntry shows.
            if (value == -2) {
                checkAnswer(inputText);
            } else {
                getBinding().pinEntry.setText(inputText);
            }
        });
        getBinding().firstButton.setOnClickListener(v -> checkAnswer(String.valueOf(getBinding().pinEntry.getText())));
        askQuestion();
    }

    private void askQuestion() {
        Pair<Integer, Integer> pair = getViewModel().getTimeRange();
        // For example, a pair of 4 and 9 stores 36 and shows "۴ × ۹".
        answer = pair.getFirst() * pair.getSecond();
        getViewModel().setQuestion(PersianDateUtils.toPersianDigits(pair.getFirst() + " × " + pair.getSecond()));
        // Both the keypad buffer and the display are cleared, so a new question starts from empty
        // input.
        getBinding().pinKeyboard.clearText();
        getBinding().pinEntry.setText("");
    }

    private void checkAnswer(String input) {
        // For example, " ۴۲ " trims to "۴۲", converts to "42" and matches 42. A right answer only
        // tells the listener; a wrong one shows a message and asks a new pair.
        if (String.valueOf(answer).equals(PersianDateUtils.toEnglishDigits(input.trim()))) {
            authenticationListener.onResult(true);
        } else {
            showMessage(getString(R.string.please_retry));
            askQuestion();
        }
    }
}
