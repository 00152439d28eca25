package app.model12;

/**
 * Builds the tag property of one field descriptor, as {@link FieldConfigBuilder} does: the tag
 * stays 0 unless tag is called, and the encoding is always the default one.
 */
public final class FieldTagBuilder {
    private final FieldConfigBuilder config = new FieldConfigBuilder();

    /**
     * @param tag the field's tag
     * @return this
     */
    public FieldTagBuilder tag(int tag) {
        config.setTag(tag);
        return this;
    }

    /**
     * @return the tag property
     */
    public ProtoFieldSpec build() {
        return config.build();
    }
}
