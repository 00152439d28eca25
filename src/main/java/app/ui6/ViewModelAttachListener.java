/*
 * Declares a callback given the view model being attached.
 */
package app.ui6;

import androidx.lifecycle.ViewModel;

public interface ViewModelAttachListener {
    void onAttach(ViewModel viewModel);
}
