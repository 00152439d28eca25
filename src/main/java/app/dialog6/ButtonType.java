/*
 * Maps each of three dialog button roles to a fixed label string that getLabel returns.
 */
package app.dialog6;

public enum ButtonType {
    NEUTRAL("button_neutral"),
    POSITIVE("button_positive"),
    NEGATIVE("button_negative");

    private final String label;

    ButtonType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
