package app.model12;

/**
 * Field configuration builder.
 */
public final class FieldConfigBuilder {
    /**
     * Stays 0 if setTag is never called.
     */
    private int tag;
    private Encoding encoding = Encoding.DEFAULT;

    /**
     * @param tag the field's tag
     * @return this
     */
    public FieldConfigBuilder setTag(int tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Same as {@link #setTag(int)}, under the name the report encoder calls.
     */
    public FieldConfigBuilder tag(int tag) {
        return setTag(tag);
    }

    /**
     * @return a configuration based on the passed in methods
     */
    public ProtoFieldSpec build() {
        // Nothing in this class changes encoding, so every spec built here uses Encoding.DEFAULT.
        return new IntValueAnnotation(tag, encoding);
    }
}
