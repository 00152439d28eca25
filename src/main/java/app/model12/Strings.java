/*
 * Formats a message by putting arguments into placeholders found by a looked-up marker string,
 * tolerating null arguments and failing toString calls. Arguments are first turned into strings in
 * place, then the template is scanned left to right and each marker found is replaced by the next
 * argument. Arguments left over go into a bracketed tail; isNullOrEmpty just delegates to LogUtil.
 */
package app.model12;

import app.strings.StringLookup;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Strings {

    public static String format(String template, Object... args) {
        int length;
        int i = 0;
        int index = 0;
        while (true) {
            length = args.length;
            if (index >= length) {
                break;
            }
            Object arg = args[index];
            // A null argument becomes a fixed looked-up text instead of causing an exception.
            if (arg == null) {
                arg = StringLookup.lookup(717);
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String str = arg.getClass().getName() + StringLookup.lookup(718) + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger(StringLookup.lookup(719)).logp(Level.WARNING, StringLookup.lookup(722), StringLookup.lookup(720), StringLookup.lookup(721).concat(str), e);
                    arg = StringLookup.lookup(723) + str + StringLookup.lookup(724) + e.getClass().getName() + StringLookup.lookup(725);
                }
            }
            // The caller's args array is overwritten with the converted values.
            args[index] = arg;
            index++;
        }
        // Reserves 16 extra characters per argument as starting capacity.
        StringBuilder sb = new StringBuilder(template.length() + (length * 16));
        int start = 0;
        int length2;
        while (true) {
            length2 = args.length;
            if (i >= length2) {
                break;
            }
            int indexOf = template.indexOf(StringLookup.lookup(726), start);
            if (indexOf == -1) {
                break;
            }
            sb.append(template, start, indexOf);
            sb.append(args[i]);
            // Scanning resumes two characters after where the marker was found.
            start = indexOf + 2;
            i++;
        }
        // Template text after the last used marker, including any unmatched markers, is copied
        // verbatim.
        sb.append(template, start, template.length());
        // Arguments left without a placeholder are appended in square brackets
        if (i < length2) {
            // With two arguments and one marker, the first fills the marker and the second lands
            // here in the bracketed tail.
            sb.append(StringLookup.lookup(727));
            sb.append(args[i]);
            for (int rest = i + 1; rest < args.length; rest++) {
                sb.append(StringLookup.lookup(728));
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static boolean isNullOrEmpty(String str) {
        return LogUtil.isNullOrEmpty(str);
    }
}
