// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Base of the generated builders: holds the message being built in {@link #b}. */
public abstract class Kf_2 implements Ag_2 {
    /** The message under construction. */
    protected Pf_2 b;
    private final Pf_2 defaultInstance;

    protected Kf_2(Pf_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.b = (Pf_2) defaultInstance.q(4, null, null);
    }

    /** Makes {@link #b} writable: a message already built is copied first. */
    protected final void q() {
        if (b.built) {
            Pf_2 copy = (Pf_2) defaultInstance.q(4, null, null);
            copyFields(b, copy);
            b = copy;
        }
    }

    /** Builds the message; later writes go to a copy. */
    public final Pf_2 p() {
        b.built = true;
        return b;
    }

    static void copyFields(Object from, Object to) {
        for (Class<?> type = from.getClass(); type != null && type != Pf_2.class; type = type.getSuperclass()) {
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
