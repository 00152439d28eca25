/*
 * Casts a transport payload to byte[] and returns it unchanged, through one shared instance;
 * non-array input throws ClassCastException.
 */
package app.codec2;

import com.google.android.datatransport.Transformer;

public final class ByteArrayCaster implements Transformer {

    public static final ByteArrayCaster INSTANCE = new ByteArrayCaster();

    private ByteArrayCaster() {
    }

    @Override
    public final Object apply(Object param0) {
        return (byte[]) param0;
    }
}
