/*
 * View model for the about screen; it passes no repository to its base.
 */
package ir.ralvirel.bami.about;

import ir.ralvirel.bami.presentation.base.BaseViewModel;

public final class AboutViewModel extends BaseViewModel {
    public AboutViewModel() {
        super(null);
    }
}
