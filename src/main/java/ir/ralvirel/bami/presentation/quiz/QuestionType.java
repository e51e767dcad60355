/*
 * Lists the kinds of quiz question, each with an integer code; the result stats compare answer
 * types against CHOICE's code.
 */
package ir.ralvirel.bami.presentation.quiz;

public enum QuestionType {
    CHOICE(1),
    CHECKBOX(2),
    SHORT_ANSWER(3),
    LONG_ANSWER(4),
    FILE(5),
    DATE(6),
    PHONE_NUMBER(7);
    private final int value;
    QuestionType(int i) {
        this.value = i;
    }
    public final int getValue() {
        return value;
    }
}
