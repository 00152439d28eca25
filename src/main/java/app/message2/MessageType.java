/*
 * Two message kinds, each carrying the string getValue returns; for example, Shout gives
 * shout_message. entries wraps values() once for Kotlin callers.
 */
package app.message2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageType {
    Regular("regular_message"),
    Shout("shout_message");

    private static final EnumEntries<MessageType> entries = EnumEntriesKt.enumEntries(values());

    private final String value;

    MessageType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
