/*
 * Supplies the content for the home dialog. It takes the current ScreenNode navigator and the
 * composition's view model store owner, then reads a UUID from the back stack entry's arguments.
 * The destination found by that id is the factory for a DismissViewModel, which drives the confirm
 * dialog. A LaunchedEffect keyed on a constant logs the signing finish once each time this content
 * enters composition, not on recompositions.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.signing.SigningAnalytics
import app.banking.session.LocalNavigator
import app.banking.session.ScreenNode
import app.navigation13.NavDestinationUtils
import app.request.DismissViewModel
import app.signout.ConfirmDialogs
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID

object ScreenComposables {

    val contentLambda: @Composable (NavBackStackEntry) -> Unit = { navBackEntry ->

        AppThemeDefault {

            val parentNode =
                LocalNavigator.getLocalNavigator().current as ScreenNode

            // checkNotNull throws IllegalStateException when the composition provides no store
            // owner.
            val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(22585) }

            // This throws when the argument is missing or malformed, before any view model is
            // made.
            val id = UUID.fromString(navBackEntry.arguments?.getString(bk_2.a(22584)))
            // The destination node found by id serves as the view model factory
            val factory: DismissViewModel = viewModel(
                viewModelStoreOwner = owner,
                factory = NavDestinationUtils.findDestinationById(parentNode, id),
                extras = CreationExtras.Empty
            )

            ConfirmDialogs.showConfirmDialog(
                model = factory,
                modifier = Modifier.testTag(HomeNavGraph.HomeRouteBase.HomeRoute.fullRoute))
        }

        LaunchedEffect(true) {
            SigningAnalytics.logFinish()
        }
    }
}
