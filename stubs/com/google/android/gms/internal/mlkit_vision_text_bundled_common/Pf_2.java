// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. Each message answers the runtime's requests through
 * {@link #q(int, Object, Object)}: 1 initialized state, 3 message info, 4 new instance, 5 new
 * builder, 6 default instance. The stand-in keeps default instances and builds messages; it has
 * no wire-format engine.
 */
public abstract class Pf_2 implements Ag_2 {
    private static final Map<Class<?>, Pf_2> DEFAULTS = new ConcurrentHashMap<>();

    /** True once a builder has handed this instance out; a builder then copies it before writing. */
    boolean built;

    protected Pf_2() {
    }

    /** Answers a runtime request by its method number. */
    protected abstract Object q(int method, Object arg0, Object arg1);

    /** A new builder of this message type. */
    public final Kf_2 u() {
        return (Kf_2) q(5, null, null);
    }

    /** Registers the default instance of a message type. */
    public static <T extends Pf_2> void l(Class<T> type, T defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    /** The default instance registered for {@code type}, or null. */
    static Pf_2 defaultInstanceOf(Class<?> type) {
        return DEFAULTS.get(type);
    }

    /** Packs the message info (its field layout string and objects) of a message type. */
    public static Object i(Pf_2 defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    /** A new empty mutable message list. */
    public static <E> Xf_2<E> C() {
        return new MessageList<>();
    }

    /** Field layout of a message type as handed to the runtime. */
    static final class MessageInfo {
        final Pf_2 defaultInstance;
        final String info;
        final Object[] objects;

        MessageInfo(Pf_2 defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    private static final class MessageList<E> extends ArrayList<E> implements Xf_2<E> {
        @Override
        public boolean a() {
            return true;
        }
    }
}
