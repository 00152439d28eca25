/*
 * Formats messages by putting argument strings into a template's placeholders in order and listing
 * any leftover arguments in brackets after the template text.
 */
package app.collect;

import app.strings.StringLookup;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Messages {
    /**
     * Replaces each element of the arguments array in place with its string form, so a caller that
     * passes its own array sees it changed.
     */
    public static String format(String error, Object... arguments) {
        for (int i = 0; i < arguments.length; ++i) {
            Object argument = arguments[i];
            String stringValue;
            if (argument == null) {
                stringValue = StringLookup.get(44690);
            } else {
                try {
                    stringValue = argument.toString();
                } catch (Exception exception) {
                    // If toString throws, the class name and identity hash identify the value; the
                    // failure is logged at WARNING with the exception, and a substitute string is
                    // used instead.
                    String identity =
                            argument.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(argument));
                    Logger logger = Logger.getLogger(StringLookup.get(44691));
                    Level level = Level.WARNING;
                    String string1 = StringLookup.get(44692);
                    String string2 = StringLookup.get(44693).concat(identity);
                    logger.logp(level, StringLookup.get(44694), string1, string2, exception);
                    stringValue = StringLookup.get(44695) + identity + StringLookup.get(44696)
                            + exception.getClass().getName() + StringLookup.get(44697);
                }
            }
            arguments[i] = stringValue;
        }
        int start = 0;
        int errorLength = error.length();
        // Initial size only: template length plus 16 per argument.
        StringBuilder result = new StringBuilder(errorLength + arguments.length * 16);
        int i;
        for (i = 0; i < arguments.length; ++i) {
            int placeholder = error.indexOf(StringLookup.get(44698), start);
            if (placeholder == -1) {
                break;
            }
            result.append(error, start, placeholder);
            result.append(arguments[i]);
            // Resumes two characters past the match, so the placeholder is taken to be two
            // characters long.
            start = placeholder + 2;
        }
        // With two placeholders and three arguments, the first two arguments fill the placeholders
        // and the third goes into the bracketed list below.
        result.append(error, start, error.length());
        // Arguments without a placeholder are appended at the end in brackets.
        if (i < arguments.length) {
            result.append(StringLookup.get(44699));
            result.append(arguments[i++]);
            while (i < arguments.length) {
                result.append(StringLookup.get(44700));
                result.append(arguments[i++]);
            }
            result.append(']');
        }
        return result.toString();
    }

    public static boolean isNullOrEmpty(String string) {
        return Strings.isNullOrEmpty(string);
    }
}
