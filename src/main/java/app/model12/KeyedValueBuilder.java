package app.model12;

/**
 * Builder of a {@link KeyedValue}: key and count stay null until set, and build passes the
 * builder itself to KeyedValue.
 */
public final class KeyedValueBuilder {
    private ValueKey key;
    private Integer count;

    public KeyedValueBuilder setKey(ValueKey key) {
        this.key = key;
        return this;
    }

    public KeyedValueBuilder setCount(Integer count) {
        this.count = count;
        return this;
    }

    public KeyedValue build() {
        return new KeyedValue(this, null);
    }

    static ValueKey keyOf(KeyedValueBuilder builder) {
        return builder.key;
    }

    static Integer countOf(KeyedValueBuilder builder) {
        return builder.count;
    }
}
