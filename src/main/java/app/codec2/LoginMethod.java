package app.codec2;

/**
 * The second argument of the {@link SessionOptions} constructor. {@link ClientInfoBuilder#build()}
 * passes null, and the options do not keep it.
 */
public final class LoginMethod {
    private LoginMethod() {
    }
}
