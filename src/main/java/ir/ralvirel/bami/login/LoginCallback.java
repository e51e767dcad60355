/*
 * Single-method callback signalling that the whole login flow has finished.
 */
package ir.ralvirel.bami.login;

public interface LoginCallback {
    void onLoginCompleted();
}
