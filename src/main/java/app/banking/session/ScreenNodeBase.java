package app.banking.session;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

/**
 * Java base of {@link ScreenNode}. attach and getController are declared here so that Kotlin
 * subclasses may override attach with a nullable or a non-null host (both forms are in use), and
 * may keep private properties named controller of their own.
 */
public abstract class ScreenNodeBase implements NavigationHost, ViewModelProvider.Factory {
    /**
     * The view model factory that screen nodes override. A node that creates no view model throws.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        throw noModel(modelClass);
    }

    /**
     * The error thrown when this node is asked for a view model it does not create.
     */
    protected abstract Error noModel(Class<?> modelClass);

    /**
     * Attaches this node to its host; the work is done by {@link ScreenNode}.
     */
    public void attach(NavigationHost host) {
        onAttach(host);
    }

    /**
     * {@link #attach} under the name some hosts override; the host's own work runs around the
     * call to super.
     */
    public void onAttach(NavigationHost host) {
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
