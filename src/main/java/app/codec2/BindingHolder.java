package app.codec2;

/**
 * Runtime form of the ProtoField annotation that {@link EncoderConfigBuilder} builds. It equals
 * any ProtoField with the same tag number and encoding, whatever its class.
 */
final class BindingHolder implements ProtoField {
    private final int tagNumber;
    private final IntegerEncoding encoding;

    BindingHolder(int tagNumber, IntegerEncoding encoding) {
        this.tagNumber = tagNumber;
        this.encoding = encoding;
    }

    @Override
    public Class annotationType() {
        return ProtoField.class;
    }

    @Override
    public int tagNumber() {
        return this.tagNumber;
    }

    @Override
    public IntegerEncoding encoding() {
        return this.encoding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtoField)) {
            return false;
        }
        ProtoField that = (ProtoField) other;
        return this.tagNumber == that.tagNumber() && this.encoding.equals(that.encoding());
    }

    /**
     * Only the tag number and encoding feed the hash, the fields that equals compares.
     */
    @Override
    public int hashCode() {
        return this.tagNumber * 31 + this.encoding.hashCode();
    }
}
