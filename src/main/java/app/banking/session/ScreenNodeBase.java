package app.banking.session;

import androidx.navigation.NavController;

/**
 * Java base of {@link ScreenNode}. attach and getController are declared here so that Kotlin
 * subclasses may override attach with a nullable or a non-null host (both forms are in use), and
 * may keep private properties named controller of their own.
 */
public abstract class ScreenNodeBase implements NavigationHost {
    /**
     * Attaches this node to its host; the work is done by {@link ScreenNode}.
     */
    public void attach(NavigationHost host) {
        attachNode(host);
    }

    protected abstract void attachNode(NavigationHost host);

    /**
     * The controller this node navigates with; the same as {@link #getNavController()}.
     */
    public NavController getController() {
        return getNavController();
    }
}
