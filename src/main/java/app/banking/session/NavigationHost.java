package app.banking.session;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavController;

public interface NavigationHost {
    /**
     * Exposes the activity and NavController, and is told when a child ScreenNode is dismissed
     * or first attaches.
     */
    void onChildDismissed(ScreenNode child);

    ComponentActivity getActivity();

    NavController getNavController();

    void onChildAttached(ScreenNode child);
}
