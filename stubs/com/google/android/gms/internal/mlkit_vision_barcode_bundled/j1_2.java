// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;

/** A repeated float field. */
public class j1_2 {
    private float[] values = new float[4];
    private int size;
    private boolean modifiable = true;

    /** True when the list may be written. */
    public boolean a() {
        return modifiable;
    }

    /** Makes the list read-only. */
    public void makeImmutable() {
        modifiable = false;
    }

    /** Appends {@code value}. */
    public void q(float value) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public float get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return values[index];
    }

    public int size() {
        return size;
    }
}
