// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. Each message answers the runtime's requests through
 * {@link #D(int, Object, Object)}: 1 initialized state, 3 message info, 4 new instance, 5 new
 * builder, 6 default instance. The stand-in keeps default instances and builds messages; it has
 * no wire-format engine, so parsing is refused.
 */
public abstract class e1_2 implements N1_2 {
    private static final Map<Class<?>, e1_2> DEFAULTS = new ConcurrentHashMap<>();

    /** True once a builder has handed this instance out; a builder then copies it before writing. */
    boolean built;

    protected e1_2() {
    }

    /** Answers a runtime request by its method number. */
    protected abstract Object D(int method, Object arg0, Object arg1);

    /** A new builder of this message type. */
    public final Y0_2 i() {
        return (Y0_2) D(5, null, null);
    }

    /** Registers the default instance of a message type. */
    public static <T extends e1_2> void x(Class<T> type, T defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    /** The default instance registered for {@code type}, or null. */
    static e1_2 defaultInstanceOf(Class<?> type) {
        return DEFAULTS.get(type);
    }

    /** Packs the message info (its field layout string and objects) of a message type. */
    public static Object u(e1_2 defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    /** A new empty mutable message list. */
    public static <E> m1_2<E> r() {
        return new MessageList<>();
    }

    /** A mutable copy of {@code list}. */
    public static <E> m1_2<E> s(m1_2<E> list) {
        MessageList<E> copy = new MessageList<>();
        copy.addAll(list);
        return copy;
    }

    /** A new empty mutable float list. */
    public static j1_2 o() {
        return new j1_2();
    }

    /** A mutable copy of {@code list}. */
    public static j1_2 p(j1_2 list) {
        j1_2 copy = new j1_2();
        for (int i = 0; i < list.size(); i++) {
            copy.q(list.get(i));
        }
        return copy;
    }

    /** A new empty mutable int list. */
    public static k1_2 q() {
        return new k1_2();
    }

    /**
     * Parses {@code data} as a message of the default instance's type. The stand-in has no wire
     * engine, so it always throws.
     */
    public static e1_2 n(e1_2 defaultInstance, byte[] data, P0_2 extensionRegistry) {
        throw new IllegalStateException("No message parser in this build for "
                + defaultInstance.getClass().getName());
    }

    /** Field layout of a message type as handed to the runtime. */
    static final class MessageInfo {
        final e1_2 defaultInstance;
        final String info;
        final Object[] objects;

        MessageInfo(e1_2 defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    private static final class MessageList<E> extends ArrayList<E> implements m1_2<E> {
        @Override
        public boolean a() {
            return true;
        }
    }
}
