/*
 * Lists the two authentication methods, PIN and biometric, with their entries cached.
 */
package app.auth2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

    public enum AuthMethod {
        PIN, BIOMETRIC;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
