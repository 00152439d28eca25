/*
 * Two iteration modes for animateWith; the defaults helper picks Immediately.
 */
package animation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IterationMode {
    Immediately,
    OnIterationFinish;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
