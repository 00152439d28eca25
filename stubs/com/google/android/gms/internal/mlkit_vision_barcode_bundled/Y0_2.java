// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Base of the generated builders: holds the message being built in {@link #b}. */
public abstract class Y0_2 implements N1_2 {
    /** The message under construction. */
    protected e1_2 b;
    private final e1_2 defaultInstance;

    protected Y0_2(e1_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.b = (e1_2) defaultInstance.D(4, null, null);
    }

    /** Makes {@link #b} writable: a message already built is copied first. */
    protected final void q() {
        if (b.built) {
            e1_2 copy = (e1_2) defaultInstance.D(4, null, null);
            copyFields(b, copy);
            b = copy;
        }
    }

    /** Builds the message; later writes go to a copy. */
    public final e1_2 T() {
        b.built = true;
        return b;
    }

    static void copyFields(Object from, Object to) {
        for (Class<?> type = from.getClass(); type != null && type != e1_2.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
