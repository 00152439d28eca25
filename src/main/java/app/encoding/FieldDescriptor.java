package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A field's name with the annotations that say how it is encoded, such as its tag.
 */
public final class FieldDescriptor {

    private final String name;
    private final Map<Class<? extends Annotation>, Annotation> properties;

    private FieldDescriptor(String name, Map<Class<? extends Annotation>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    /** The property of type {@code type}, or null. */
    public <T extends Annotation> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }

    /** Starts a descriptor for the field called {@code name}. */
    public static Builder of(String name) {
        return new Builder(name);
    }

    /** Builds a {@link FieldDescriptor}. */
    public static final class Builder {

        private final String name;
        private final Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();

        private Builder(String name) {
            this.name = name;
        }

        /** Adds {@code encoding}, keyed by its annotation type. */
        public Builder withEncoding(Annotation encoding) {
            properties.put(encoding.annotationType(), encoding);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(name, Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
