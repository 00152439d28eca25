/*
 * Two permission kinds, CAMERA then RECORD_AUDIO. The entries list is built once at class load
 * from values() and reused.
 */
package com.welrora.vision.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionType {
    CAMERA,
    RECORD_AUDIO;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PermissionType> getEntries() {
        return entries;
    }
}
