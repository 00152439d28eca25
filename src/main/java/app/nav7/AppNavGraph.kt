/*
 * Registers one composable destination that shows the notification settings screen inside the
 * default theme. When the destination opens, the screen id is read from the back stack entry's
 * arguments and parsed as a UUID. That id is looked up in the passed ScreenNode tree, and the node
 * found becomes the factory for a NotificationSettingsViewModel scoped to the current view model
 * store owner. The introduction and overview callbacks report to the tracker, and the route's full
 * path doubles as the screen's test tag.
 */
package app.nav7

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.analytics.push.RemoteNotificationSettingsTracker
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.addComposable
import app.notification.settings.NotificationSettingsViewModel
import app.permission.ui.FeedbackScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

object AppNavGraph {

    fun addDestination(
        graphBuilder: NavGraphBuilder,
        screens: ScreenNode
    ) {
        graphBuilder.addComposable(Route.ObjectRoute) { backStackEntry ->
            AppThemeDefault {
                val owner = LocalViewModelStoreOwner.current
                // The view model must live in a store owner, so a missing owner fails right here
                // with the looked-up message rather than later inside viewModel.
                checkNotNull(owner) { StringLookup.get(31601) }

                val notificationScreenId = backStackEntry.arguments?.getString(StringLookup.get(31600))
                val myViewModel =
                    notificationScreenId
                        .let { UUID.fromString(it) }
                        .let { NavDestinationUtils.findDestinationById(screens, it) }
                        .let {
                            // The found node is the factory, so that node builds the view model;
                            // recompositions get the instance already kept in the same owner
                            // instead of a new one.
                            viewModel<NotificationSettingsViewModel>(
                                viewModelStoreOwner = owner,
                                factory = it,
                                extras = CreationExtras.Empty
                            )
                        }

                FeedbackScreen(
                    viewModel = myViewModel,
                    onIntroduction = {
                        RemoteNotificationSettingsTracker.openIntroduction()
                    },
                    onOverview = {
                        RemoteNotificationSettingsTracker.openOverview()
                    },
                    modifier = Modifier.testTag(Route.ObjectRoute.fullRoute)
                )
            }
        }
    }

    /**
     * Every route passes the same looked-up base string and its own sub route to NavRoute, so all
     * routes here share one base segment.
     */
    sealed class Route(subRoute: String) : NavRoute(StringLookup.get(35005), subRoute) {

        data object ObjectRoute : Route(StringLookup.get(4636))

        companion object {
            /** [ObjectRoute], the notification settings screen, under the name its host opens it by. */
            val SET_NOTIFICATION: Route get() = ObjectRoute
        }
    }
}
