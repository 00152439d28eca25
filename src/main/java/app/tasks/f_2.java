package app.tasks;

/**
 * A failure listener; the same as {@link FailureListener}.
 */
public interface f_2 extends FailureListener {
}
