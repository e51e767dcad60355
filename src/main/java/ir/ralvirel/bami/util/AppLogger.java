/*
 * Static front end to android.util.Log that writes every message under one fixed tag, choosing the
 * Log method from an integer level running from VERBOSE (1) to ASSERT (6). Both log and forceLog
 * pass through logInternal, which checks the silent flag to decide whether to print, and printLog
 * then dispatches by level.
 */
package ir.ralvirel.bami.util;

import android.util.Log;

public class AppLogger {

    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;
    public static final int ASSERT = 6;

    private static String TAG = "WiCalory";
    private static boolean silent = false;

    public static void verbose(String msg) {
        log(msg, VERBOSE);
    }

    /**
     * Passes false as the mute flag, so the silent check never applies and the message always
     * reaches printLog.
     */
    public static void log(String msg, int level) {
        logInternal(msg, level, false);
    }

    // messages with dontMuteMyThread set are dropped while silent
    private static void logInternal(String msg, int level, boolean dontMuteMyThread) {
        if (!(silent && dontMuteMyThread)) {
            printLog(TAG, msg, level);
        }
    }

    public static void forceVerbose(String msg) {
        forceLog(msg, VERBOSE);
    }

    public static void forceLog(String msg, int level) {
        logInternal(msg, level, true);
    }

    private static void printLog(String tag, String msg, int type) {
        // Null text or tag, and any level outside 1 to 6, print nothing instead of throwing.
        if (msg == null || tag == null)
            return;

        switch (type) {
            case VERBOSE:
                Log.v(tag, msg);
                return;
            case DEBUG:
                Log.d(tag, msg);
                return;
            case INFO:
                Log.i(tag, msg);
                return;
            case WARN:
                Log.w(tag, msg);
                return;
            case ERROR:
                Log.e(tag, msg);
                return;
            case ASSERT:
                Log.wtf(tag, msg);
                return;
            default:
                return;
        }
    }
}
