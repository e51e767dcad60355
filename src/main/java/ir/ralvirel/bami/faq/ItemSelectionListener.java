/*
 * Callback given the newly selected position together with the one that was selected before it.
 */
package ir.ralvirel.bami.faq;

public interface ItemSelectionListener {
    void onSelectionChanged(int position, int oldPosition);
}
