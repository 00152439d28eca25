/*
 * Declares a single Start route for this graph and registers it as a dialog destination whose
 * content is NavContent's entry screen.
 */
package app.navigation9

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.addDialog
import app.strings.bk_2

object NavRoutes {
    sealed class Route(route: String) :
        NavRoute(bk_2.a(30364), route) {

        object Start : Route(bk_2.a(13357)) {
            override fun toString() = bk_2.a(13358)

            override fun hashCode() = 283680559
        }
    }

    /**
     * Must run while the navigation graph is being built, or Start cannot be navigated to.
     */
    fun addDestination(builder: NavGraphBuilder) {
        builder.addDialog(
            Route.Start,
            content = NavContent.contentLambda
        )
    }
}
