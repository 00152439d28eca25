// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

/** A message's repeated field. */
public interface m1_2<E> extends List<E> {
    /** True when the list may be written. */
    boolean a();
}
