/*
 * Builds fixed-prefix log tags and writes warning and error messages through android.util.Log when
 * the tag is loggable at that level; debug calls do nothing.
 */
package ir.ralvirel.bami.util.musicplayer;

import android.util.Log;

public class MusicPlayerLog {

    private final static int TAG_PREFIX_LENGTH = "musicplayer_".length();

    public static void logDebug(String tag, Object... args) {
        // debug logging is disabled
    }

    public static void logError(String tag, Object... args) {
        logWithLevel(tag, Log.ERROR, null, args);
    }

    /**
     * A single argument with no throwable is printed as is; otherwise all arguments are
     * concatenated and the stack trace is appended on a new line.
     */
    public static void logWithLevel(String tag, int level, Throwable t, Object... args) {
        if (Log.isLoggable(tag, level)) {
            String body;
            if (t == null && args != null && args.length == 1) {
                body = args[0].toString();
            } else {
                StringBuilder sb = new StringBuilder();
                if (args != null) {
                    for (Object arg : args) {
                        sb.append(arg);
                    }
                }
                if (t != null) {
                    sb.append("\n").append(Log.getStackTraceString(t));
                }
                body = sb.toString();
            }
            Log.println(level, tag, body);
        }
    }

    /**
     * Return the tag for the class.
     *
     * @param cls The class to get the tag.
     */
    public static String getTag(Class cls) {
        return buildTag(cls.getSimpleName());
    }

    /**
     * Keeps tags within 23 characters: the prefix takes 12, so names over 11 characters are cut to
     * 10, for example ExoPlayerWrapper becomes musicplayer_ExoPlayerW.
     */
    public static String buildTag(String subTag) {
        if (subTag.length() > (23 - TAG_PREFIX_LENGTH)) {
            return "musicplayer_" + subTag.substring(0, 23 - TAG_PREFIX_LENGTH - 1);
        } else {
            return "musicplayer_" + subTag;
        }
    }

    public static void logWarning(String tag, Object... args) {
        logWithLevel(tag, Log.WARN, null, args);
    }
}
