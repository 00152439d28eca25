package app.tasks;

/**
 * A cancel listener; the same as {@link CancelListener2}.
 */
public interface d extends CancelListener2 {
}
