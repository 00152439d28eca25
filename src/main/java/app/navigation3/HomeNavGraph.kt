/*
 * Registers HomeRoute as a dialog destination drawn by ScreenComposables.contentLambda, which tags
 * its dialog with this route's full route.
 */
package app.navigation3

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.addDialog
import app.strings.bk_2

object HomeNavGraph {

    fun NavGraphBuilder.addHomeDestination() {
        addDialog(
            route = HomeRouteBase.HomeRoute,
            content = ScreenComposables.contentLambda
        )
    }

    sealed class HomeRouteBase(suffix: String) : NavRoute(bk_2.a(31812), suffix)
    {
        data object HomeRoute : HomeRouteBase(bk_2.a(12578))
    }

}
