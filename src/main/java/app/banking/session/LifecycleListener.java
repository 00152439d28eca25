/*
 * Receives paired start and stop notifications from whatever drives it.
 */
package app.banking.session;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
