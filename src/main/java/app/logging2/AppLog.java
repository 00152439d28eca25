/*
 * Thin wrapper over android.util.Log. Each method builds a prefixed tag from the given name and
 * writes only when Log.isLoggable allows that level.
 */
package app.logging2;

import android.os.Build;
import android.util.Log;

import app.strings.StringLookup;

public abstract class AppLog {
    private static String buildTag(String name) {
        // Below API 26 the platform limits tags to 23 characters, so the prefixed tag is cut. A
        // combined tag of 30 characters keeps its first 23, and one of 23 or fewer is kept whole.
        return (Build.VERSION.SDK_INT < 26) ? truncateTag(StringLookup.lookup(18991), name) : StringLookup.lookup(18991) + name;
    }

    public static void debug(String name, String message, Object argument) {
        final String tag = buildTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // String.format runs only after the level check, so disabled levels skip formatting. A
            // format specifier with no argument throws MissingFormatArgumentException.
            Log.d(tag, String.format(message, argument));
        }
    }

    public static void debugArgs(String name, String message, Object... arguments) {
        final String tag = buildTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, arguments));
        }
    }

    public static void error(String name, String message, Throwable throwable) {
        final String tag = buildTag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void info(String name, String message, Object argument) {
        final String tag = buildTag(name);
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(message, argument));
        }
    }

    public static void warn(String name, String message, Object argument) {
        final String tag = buildTag(name);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(message, argument));
        }
    }

    private static String truncateTag(String prefix, String name) {
        final String tag = prefix + name;
        if (tag.length() > 23) {
            return tag.substring(0, 23);
        }
        return tag;
    }
}
