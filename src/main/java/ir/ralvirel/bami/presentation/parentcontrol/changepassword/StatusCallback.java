/*
 * Listener interface that hands a single boolean status to onStatus.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword;

public interface StatusCallback {
     void onStatus(boolean status);
}
