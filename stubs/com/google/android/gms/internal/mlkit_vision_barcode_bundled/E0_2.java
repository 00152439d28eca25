// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;

/** An immutable byte string field value. */
public final class E0_2 {
    /** The empty byte string. */
    public static final E0_2 b = new E0_2(new byte[0]);

    private final byte[] bytes;

    private E0_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A byte string holding a copy of {@code bytes}. */
    public static E0_2 copyFrom(byte[] bytes) {
        return new E0_2(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof E0_2 && Arrays.equals(bytes, ((E0_2) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
