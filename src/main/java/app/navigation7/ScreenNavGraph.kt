/*
 * Registers three composable destinations in a navigation graph. Each one is wrapped in the app
 * theme and gets its view model from the current ViewModelStoreOwner. The factory for that view
 * model is looked up in the given ScreenNode by a UUID read from the back-stack arguments. The
 * sealed Route objects supply both the routes and the test tags, and the first two destinations
 * also start a navigator call when they enter composition.
 */
package app.navigation7

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.devicemanagement.navigation.DeviceManagementNavigator
import app.navigation.base.NavRoute
import app.navigation13.composeNavGraph
import app.navigation13.findDestinationById
import app.parties.ErrorScreen
import app.parties.OverviewScreen
import app.parties.PartiesScreen
import app.strings.Strings
import app.theme.AppThemeSurface
import app.viewmodel2.AccountViewModel
import app.viewmodel2.ItemListViewModel
import java.util.UUID

/**
 * Every Route passes the same first Strings value to NavRoute along with its own route string.
 * Each object equals only itself or another instance of its own type, and returns a fixed hash
 * code.
 */
sealed class Route(route: String) : NavRoute(Strings.get(5161), route) {
    object ThirdRoute : Route(Strings.get(30111)) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThirdRoute) return false
            return true
        }

        override fun hashCode() = 1061154983

        override fun toString(): String = Strings.get(30112)
    }

    object SecondRoute : Route(Strings.get(30122)) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SecondRoute) return false
            return true
        }

        override fun hashCode() = -959800911

        override fun toString(): String = Strings.get(30123)
    }

    object FirstRoute : Route(Strings.get(30139)) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FirstRoute) return false
            return true
        }

        override fun hashCode() = -203672598

        override fun toString(): String = Strings.get(30140)
    }
}

object ScreenNavGraph {

    /**
     * This is an extension on NavGraphBuilder, so it must be called inside a graph builder. The
     * components object must be able to resolve every id that arrives in the arguments.
     */
    fun NavGraphBuilder.registerDestinations(components: ScreenNode) {

        composeNavGraph(Route.FirstRoute) {
            AppThemeSurface {
                // checkNotNull throws IllegalStateException with this message when no owner is
                // provided through composition.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { Strings.get(7195) }
                // A missing argument makes getString yield null, and UUID.fromString then throws,
                // so the route must always carry the id.
                PartiesScreen(
                    state = viewModel<ItemListViewModel>(viewModelStoreOwner = viewModelStoreOwner, key = null, factory = components.findDestinationById(UUID.fromString(it.arguments?.getString(Strings.get(7194)))), extras = CreationExtras.Empty),
                    modifier = Modifier.testTag(Route.FirstRoute.fullRoute)
                )
            }

            // Because the key is a constant object, the effect runs once each time this
            // destination enters composition, not on every recomposition.
            LaunchedEffect(Route.FirstRoute) {
                DeviceManagementNavigator.openOverview()
            }
        }

        composeNavGraph(Route.SecondRoute) {
            AppThemeSurface {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { Strings.get(37766) }
                OverviewScreen(
                    state = viewModel<AccountViewModel>(viewModelStoreOwner = viewModelStoreOwner, key = null, factory = components.findDestinationById(UUID.fromString(it.arguments?.getString(Strings.get(37765)))), extras = CreationExtras.Empty),
                    modifier = Modifier.testTag(Route.SecondRoute.fullRoute)
                )
            }

            LaunchedEffect(Route.SecondRoute) {
                DeviceManagementNavigator.openDetails()
            }
        }

        // Unlike the other two destinations, this one starts no effect, so showing it makes no
        // navigator call.
        composeNavGraph(Route.ThirdRoute) {
            AppThemeSurface {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { Strings.get(9095) }
                ErrorScreen(
                    state = viewModel<AccountViewModel>(viewModelStoreOwner = viewModelStoreOwner, key = null, factory = components.findDestinationById(UUID.fromString(it.arguments?.getString(Strings.get(9094)))), extras = CreationExtras.Empty),
                    modifier = Modifier.testTag(Route.ThirdRoute.fullRoute)
                )
            }
        }
    }
}
