// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** Tells whether an int is a known value of an enum field. */
public interface i1_2 {
    boolean a(int value);
}
