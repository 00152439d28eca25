/*
 * Transformer that hands a byte array back unchanged.
 */
package app.model12;

import com.google.android.datatransport.Transformer;

public final class ByteArrayIdentity implements Transformer {
    public static final ByteArrayIdentity INSTANCE = new ByteArrayIdentity();

    private ByteArrayIdentity() {
    }

    @Override
    public Object apply(Object p0) {
        // The cast throws ClassCastException for any input that is not a byte array; a null input
        // passes through.
        return (byte[]) p0;
    }
}
