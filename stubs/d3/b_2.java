// Stand-in for an obfuscated copy of the Firebase encoders API (package d3), which no published
// jar holds under these names.
package d3;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Describes one field of an encoded object: its name and its annotation properties. */
public final class b_2 {
    private final String name;
    private final Map<Class<?>, Object> properties;

    private b_2(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /** A builder of a descriptor named {@code name}. */
    public static b_3 a(String name) {
        return new b_3(name);
    }

    public String getName() {
        return name;
    }

    /** The property of type {@code type}, or null. */
    public <T extends Annotation> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && name.equals(((b_2) other).name)
                && properties.equals(((b_2) other).properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }

    /** Builds a {@link b_2}. */
    public static final class b_3 {
        private final String name;
        private Map<Class<?>, Object> properties;

        b_3(String name) {
            this.name = name;
        }

        /** Adds an annotation property, keyed by its annotation type. */
        public <T extends Annotation> b_3 b(T property) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            properties.put(property.annotationType(), property);
            return this;
        }

        /** Builds the descriptor. */
        public b_2 a() {
            return new b_2(name, properties == null ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
