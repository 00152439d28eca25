package app.model12;

/**
 * How a field's value is encoded.
 */
public enum Encoding {
    /**
     * FieldConfigBuilder always uses this constant, since nothing there changes the encoding.
     */
    DEFAULT,
    SIGNED,
    FIXED
}
