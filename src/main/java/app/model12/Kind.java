package app.model12;

/**
 * The value that {@link StubEncoderSix} writes: fields 1 to 3 from key, value and label.
 */
public final class Kind {
    private final Object key;
    private final Object value;
    private final Object label;

    public Kind(Object key, Object value, Object label) {
        this.key = key;
        this.value = value;
        this.label = label;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Object getLabel() {
        return label;
    }
}
