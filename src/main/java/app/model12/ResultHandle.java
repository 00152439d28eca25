package app.model12;

/**
 * What a {@link ResultProvider} hands back. No member of it is read here.
 */
public interface ResultHandle {
}
