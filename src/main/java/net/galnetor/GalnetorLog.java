/*
 * Filters messages against a static threshold and passes them to Android's Log under the tag
 * "Galnetor", picking the Log method from the level; log and logMessage both simply delegate to
 * logWithCause.
 */
package net.galnetor;

import android.util.Log;

class GalnetorLog {
    /**
     * Logging level.
     */
    private static GalnetorLog.LogLevel logLevel = GalnetorLog.LogLevel.NONE;

    private static GalnetorLog.LogLevel visualLogLevel = GalnetorLog.LogLevel.WARN;

    public static void log(LogLevel level, String message) {
        logWithCause(level, message, null);
    }

    public static void logWithCause(LogLevel level, String message, Throwable t) {
        // Lower ordinal means more severe, so the threshold keeps levels up to it; at the default
        // NONE (ordinal 0) every other level returns here, and NONE itself matches no branch
        // below.
        if (level == null || level.ordinal() > logLevel.ordinal()) {
            return;
        }
        String finalMessage = message;
        if (t != null)  {
            // The cause's message is appended with no separator.
            finalMessage += t.getMessage();
        }
        if (level == LogLevel.VERBOSE) {
            Log.v("Galnetor", finalMessage);
        } else if (level == LogLevel.DEBUG) {
            Log.d("Galnetor", finalMessage);
        } else if (level == LogLevel.INFO) {
            Log.i("Galnetor", finalMessage);
        } else if (level == LogLevel.WARN) {
            Log.w("Galnetor", finalMessage);
        } else if (level == LogLevel.ERROR || level == LogLevel.FATAL) {
            Log.e("Galnetor", finalMessage);
        }
    }

    public static void logMessage(GalnetorLog.LogLevel level, String message) {
        logWithCause(level, message, null);
    }


    public enum LogLevel {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE;
        LogLevel () {}
    }
}
