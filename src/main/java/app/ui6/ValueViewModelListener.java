/*
 * Declares a callback given a view model and its new value.
 */
package app.ui6;

import androidx.lifecycle.ViewModel;

public interface ValueViewModelListener {
    void onValueChanged(ViewModel viewModel, Object value);
}
