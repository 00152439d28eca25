/*
 * Exposes an activity and its NavController, and registers and unregisters ScreenNode listeners.
 */
package app.banking.session;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavController;

public interface NavigationHost {
    void addListener(ScreenNode listener);

    ComponentActivity getActivity();

    NavController getNavController();

    void removeListener(ScreenNode listener);
}
