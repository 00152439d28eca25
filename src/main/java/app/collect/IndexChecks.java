package app.collect;

import app.strings.StringLookup;

/**
 * A simple utility class for doing simple argument checking.
 */
public abstract class IndexChecks {
    /** Ensures that index specifies a valid element in a list, string, or array with the given
     * size. An element index may range from zero, inclusive, to size, exclusive. */
    public static int checkElementIndex(int index, int size, String desc) {
        // Valid indexes run from 0 to size - 1, so size 0 rejects every index.
        if (index >= 0 && index < size) {
            return index;
        }
        String msgPrefix = StringLookup.lookup(17992);
        String message;
        // A negative index is reported first. The size is checked only when the index is
        // non-negative, so a negative index with a negative size still gives
        // IndexOutOfBoundsException.
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = StringLookup.lookup(17993) + size;
                throw new IllegalArgumentException(sizeMessage);
            }
            message = Messages.format(StringLookup.lookup(17994), new Object[] {msgPrefix, index, size});
        } else {
            message = Messages.format(StringLookup.lookup(17995), new Object[] {msgPrefix, index});
        }
        throw new IndexOutOfBoundsException(message);
    }

    /** Ensures that index specifies a valid position in a list, string, or array of the given
     * size. A position index may range from zero to size, inclusive. */
    public static int checkPositionIndex(int index, int size, String desc) {
        // A position may equal size, one past the last element; for example, size 3 accepts 0 to
        // 3.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatIndexMessage(index, size, StringLookup.lookup(17996)));
        }
        return index;
    }

    /** Ensures that start and end specify a valid range within a sequence of the given size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // The range is valid when 0 <= start <= end <= size, so an empty range where start equals
        // end passes.
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        String message;
        // The message names the first failing check: start out of range, then end out of range,
        // then end before start.
        if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
                message = Messages.format(StringLookup.lookup(17997), new Object[] {end, start});
            } else {
                message = formatIndexMessage(end, size, StringLookup.lookup(17998));
            }
        } else {
            message = formatIndexMessage(start, size, StringLookup.lookup(17999));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /** Returns an error message for an illegal position. */
    private static String formatIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return Messages.format(StringLookup.lookup(18000), new Object[] {desc, index});
        }
        if (size < 0) {
            throw new IllegalArgumentException(StringLookup.lookup(18002) + size);
        }
        return Messages.format(StringLookup.lookup(18001), new Object[] {desc, index, size});
    }
}
