/*
 * A one-method callback, onClose, through which the browser's host supplies its close action.
 */
package com.belbetro.browser;

public interface CloseListener {
    void onClose();
}
