package app.codec2;

/**
 * The key a {@link ResultKey} is built with. No member of it is read here.
 */
public interface ErrorCodeSerializer {
}
