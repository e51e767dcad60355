/*
 * Listener taking a boolean result; separate from the network package's generic ResultCallback.
 */
package ir.ralvirel.bami.presentation.parentcontrol.security;

public interface ResultCallback {

    void onResult(boolean status);
}
