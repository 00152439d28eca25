/*
 * Shows the history screen in Compose inside a navigation dialog fragment, driven by a
 * FilterDialogViewModel whose factory comes from the hosting activity. onCreateView builds a
 * ComposeView, wraps HistoryScreen in the default theme and passes it the view model and a
 * route-based test tag.
 */
package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.viewModels
import app.filter2.FilterDialogViewModel
import app.viewmodel.ViewModelFactoryOwner
import app.navigation3.ExtraFragmentDestinations
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.transactions.HistoryScreen
import app.ui.base.BaseNavDialogFragment

class ComposeHostFragment : BaseNavDialogFragment(){


    companion object {}


    // The view model factory is supplied by the hosting activity
    private val vm: FilterDialogViewModel by viewModels {
        // The factory lambda runs lazily when vm is first read during composition, so an activity
        // must already be attached; a non-owner activity throws IllegalArgumentException with a
        // looked-up message.
        val owner = requireNotNull(activity as? ViewModelFactoryOwner) {
            StringLookup.decode(42514)
        }
        // A null factory also fails, with a message that names the view model and owner classes.
        requireNotNull(owner.viewModelFactory(this)) {
            StringLookup.decode(42512) + FilterDialogViewModel::class.simpleName +
                StringLookup.decode(42513) + owner::class.simpleName
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppThemeDefault {
                    HistoryScreen(
                        viewModel = vm,
                        modifier = Modifier.testTag(ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteZeta.tag()),
                    )
                }
            }
        }
    }
}
