/*
 * Callbacks a main screen implements to react to item selection or removal, cancel, retry, logout
 * and loading changes.
 */
package ir.ralvirel.bami.presentation.main;

import ir.ralvirel.bami.data.local.database.entity.LocalMusic;

public interface MainListener {
    public void onProfileSelected(LocalMusic product);

    void onProfileRemoved(LocalMusic product);


    public void onCancel();

    public void onRetry();

    public void onLogout();

    void setLoading(boolean loading);
}
