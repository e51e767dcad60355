/*
 * Receives clicks on the two targets of a promotion row, identified by adapter position.
 */
package ir.ralvirel.bami.gallery;

public interface PromotionClickListener {
    
    void onPrimaryClick(int position);

    void onSecondaryClick(int position);
}
