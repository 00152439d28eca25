package app.tasks;

/**
 * Source of a cancellation token: the token is a task that completes as canceled once
 * cancellation is requested.
 */
public final class b_2 {
    private final ErrorListener<Void> token = new ErrorListener<>();

    /**
     * The token handed to the work that may be canceled.
     */
    public Task<Void> b() {
        return token;
    }
}
