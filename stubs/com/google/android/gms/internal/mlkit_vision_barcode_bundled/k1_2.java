// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;

/** A repeated int field. */
public class k1_2 {
    private int[] values = new int[4];
    private int size;

    /** Appends {@code value}. */
    public void add(int value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return values[index];
    }

    public int size() {
        return size;
    }
}
