package app.codec2;

/**
 * The second argument of the {@link ResultKey} constructor. {@link ErrorCode#build()} passes
 * null, and the key does not keep it.
 */
public final class StepsDataSource {
    private StepsDataSource() {
    }
}
