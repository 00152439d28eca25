package app.model12;

/**
 * The second argument of the {@link Holder} constructor. {@link RequestBuilder#build()} passes
 * null, and the holder does not keep it.
 */
public final class Context2 {
    private Context2() {
    }
}
