package ir.ralvirel.bami.presentation.quiz;

/**
 * Button callbacks of the quiz dialogs.
 */
public interface QuizActionListener {
    /**
     * Also receives the single click of QuizResultDialog.
     */
    void onSecondaryClick();
    void onPrimaryClick();
}
