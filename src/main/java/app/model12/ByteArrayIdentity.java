/*
 * Stateless singleton whose apply casts its argument to byte[] and returns it; null passes
 * through, other types throw ClassCastException.
 */
package app.model12;

public final class ByteArrayIdentity implements A1.g_2 {
    public static final ByteArrayIdentity INSTANCE = new ByteArrayIdentity();

    private ByteArrayIdentity() {
    }

    @Override
    public Object apply(Object p0) {
        return (byte[]) p0;
    }
}
