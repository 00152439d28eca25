/*
 * Holds a static font switch that starts false and is read through isEnabled.
 */
package app.ui.style;

public abstract class FontState {
    private static boolean sIsEnabled = false;

    public static boolean isEnabled() {
        return sIsEnabled;
    }
}
