/*
 * Supplies the screen content for an animated destination. It finds the home flow controller among
 * the current navigator's children and gets a MessageListViewModel from that controller's store
 * owner. The view model's factory is the destination found by the UUID in the back stack entry's
 * arguments, and RefreshScreen shows the result. If there is no home flow controller, it logs a
 * message and draws nothing inside the theme.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.alert2.MessageListViewModel
import app.banking.session.BankingFlowController
import app.banking.session.HomeFlowController
import app.banking.session.LocalNavigator
import app.banking.session.ScreenNode
import app.logging.AppLog
import app.navigation13.NavDestinationUtils
import app.paywall.RefreshScreen
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID

object AnimatedScreenComposables {

    val contentLambda: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { animatedScope, navBackEntry ->

        AppThemeDefault {
            // The cast throws ClassCastException unless the local navigator is a
            // BankingFlowController, and firstOrNull takes the first matching child.
            val parentNode =
                (LocalNavigator.getLocalNavigator().current as BankingFlowController)
                    .children.firstOrNull { it is HomeFlowController }

            if (parentNode == null) {
                AppLog.logger.log(bk_2.a(29966))
                return@AppThemeDefault
            }

            // View models are scoped to the flow controller's store owner
            val owner = (parentNode as HomeFlowController).viewModelStoreOwner

            // The same navigator must also be a ScreenNode; it is the tree that the factory lookup
            // below searches.
            val parentNodeSettings =
                LocalNavigator.getLocalNavigator().current as ScreenNode

            // UUID.fromString throws when the argument is absent (null) or is not a valid UUID
            // string.
            val id =
                UUID.fromString(navBackEntry.arguments?.getString(bk_2.a(29967)))

            // The view model is keyed in the controller's store, so later recompositions get the
            // same instance for as long as that owner lives.
            val factory: MessageListViewModel = viewModel(
                viewModelStoreOwner = owner,
                factory = NavDestinationUtils.findDestinationById(
                    parentNodeSettings,
                    id
                ),
                extras = CreationExtras.Empty
            )

            // The tag is the settings route, which is the route SettingsNavGraph registers this
            // lambda under.
            RefreshScreen(
                viewModel = factory,
                modifier = Modifier.testTag(SettingsNavGraph.SettingsRouteBase.SettingsRoute.fullRoute)
            )

        }
    }

}
