/*
 * Three video capture choices, from none to video with audio.
 */
package app.camera3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoMode {
    NONE,
    VIDEO_ONLY,
    VIDEO_WITH_AUDIO;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
