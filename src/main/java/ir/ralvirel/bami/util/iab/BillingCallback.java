/*
 * Callback for a caller's login state during billing requests.
 */
package ir.ralvirel.bami.util.iab;

public interface BillingCallback {

    void onLoginRequired();
    void onLoggedIn();
}
