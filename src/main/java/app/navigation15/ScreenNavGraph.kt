/*
 * Registers one form destination in a navigation graph and defines its route type. The destination
 * body finds a ScreenNode by the UUID argument of the back stack entry, builds a FormViewModel
 * with that node as factory, shows FormScreen tagged with the route's full path, and reports a
 * screen view once.
 */
package app.navigation15

import analytics.AccountFormTracker
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavGraphBuilder
import feature.form.FormViewModel
import app.form2.FormScreen
import app.navigation13.NavDestinationUtils
import navigation.addComposable
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

object ScreenNavGraph {

    /** Adds the form destination to [graph]. */
    fun registerRoute(graph: NavGraphBuilder, screenNode: ScreenNode) {
        graph.addComposable(
            route = RouteBase.ObjectRoute,
        ) { backStEntry ->
            AppThemeDefault {
                val creationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
                val viewModelStoreOwner =
                    androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current ?: error(StringLookup.lookup(36188))
                // A missing or malformed argument makes UUID.fromString throw before anything is
                // drawn.
                val currentNode = NavDestinationUtils.findDestinationById(
                    screenNode, UUID.fromString(backStEntry.arguments?.getString(StringLookup.lookup(36187)))
                )
                // Because the key is null, the owner keeps one FormViewModel per class; a return
                // visit with the same owner reuses it and skips the factory.
                val viewModel: FormViewModel =
                    androidx.lifecycle.viewmodel.compose.viewModel<FormViewModel>(
                        modelClass = FormViewModel::class,
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = currentNode,
                        extras = creationExtras
                    )

                FormScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(RouteBase.ObjectRoute.fullRoute)
                )

                // The constant key makes the tracking call run once per entry into composition,
                // not on each recomposition.
                LaunchedEffect(true) {
                    AccountFormTracker.trackScreenView()
                }
            }
        }
    }

    /**
     * Subclasses give only their path; the other NavRoute argument is the same for every route in
     * this graph.
     */
    sealed class RouteBase(
        path: String,
    ) : NavRoute(StringLookup.lookup(48252), path) {
        object ObjectRoute : RouteBase(StringLookup.lookup(6939)) {
            /**
             * Every ObjectRoute equals every other, and hashCode returns a constant, so equals and
             * hashCode stay consistent.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ObjectRoute) return false
                return true
            }

            override fun hashCode(): Int = -2025760436

            override fun toString(): String = StringLookup.lookup(6940)
        }
    }
}
