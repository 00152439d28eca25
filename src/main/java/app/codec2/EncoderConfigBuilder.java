/*
 * Builds ProtoField values that hold a field number and the default integer encoding.
 */
package app.codec2;

public final class EncoderConfigBuilder {
    /**
     * Stays 0 unless setVersion is called before build.
     */
    private int version;
    private final IntegerEncoding encoding;
    
    public EncoderConfigBuilder() {
        this.encoding = IntegerEncoding.DEFAULT;
    }
    
    public EncoderConfigBuilder setVersion(final int version) {
        this.version = version;
        return this;
    }
    
    public ProtoField build() {
        // Each call returns a new BindingHolder built from the current number.
        return new BindingHolder(this.version, this.encoding);
    }
}
