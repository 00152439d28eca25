/*
 * Returns its argument cast to byte[], through one shared stateless instance.
 */
package app.codec2;

public final class ByteArrayCaster implements A1.g_2 {

    public static final ByteArrayCaster INSTANCE = new ByteArrayCaster();

    private ByteArrayCaster() {
    }

    @Override
    public final Object apply(Object param0) {
        // Input that is not a byte array throws ClassCastException; null passes through.
        return (byte[]) param0;
    }
}
