/*
 * Exposes one accessor for the held ExternalIntentLauncher controller.
 */
package app.browser2;

public interface ControllerHolder {
    ExternalIntentLauncher getController();
}
