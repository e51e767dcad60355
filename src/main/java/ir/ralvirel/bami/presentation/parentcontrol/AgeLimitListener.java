/*
 * Callback fired when the user picks one age limit entry.
 */
package ir.ralvirel.bami.presentation.parentcontrol;

import ir.ralvirel.bami.data.model.AgeLimit;

public interface AgeLimitListener {
    public void onAgeLimitSelected(AgeLimit ageLimit);
}
