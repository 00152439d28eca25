package app.tasks;

/**
 * A success listener; the same as {@link ResultListener}.
 */
public interface g_2<TResult> extends ResultListener<TResult> {
}
