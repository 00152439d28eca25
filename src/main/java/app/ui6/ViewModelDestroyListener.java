/*
 * Declares a callback given a view model that has been destroyed.
 */
package app.ui6;

import androidx.lifecycle.ViewModel;

public interface ViewModelDestroyListener {
    void onViewModelDestroyed(ViewModel viewModel);
}
