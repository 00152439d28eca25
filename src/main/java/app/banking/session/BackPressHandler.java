/*
 * Lets a screen register an AndroidX back-press callback with its host.
 */
package app.banking.session;

import androidx.activity.OnBackPressedCallback;

public interface BackPressHandler {

    void addBackPressedCallback(OnBackPressedCallback callback);
}
