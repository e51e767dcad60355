package ir.ralvirel.bami.util.keyboard;

/**
 * Called on every key release, including presses that left the text unchanged.
 */
public interface KeypadClickListener
{

    /**
     *
     * @param value: int
     * -1: delete
     * -2: submit
     * >=0: number
     * @param inputText
     * @param oldText
     */
    void onKeyAction (int value, String inputText, String oldText);
}
