package graph

import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode

/**
 * The app's whole navigation graph: the pre-banking graph that holds the start destination, then
 * every route of the app.
 */
object NavGraphSetup {

    fun addRoutes(builder: NavGraphBuilder, node: ScreenNode) {
        app.navigation26.AppNavGraph.addDestinations(builder)
        app.navigation6.addRoutes(builder, node)
    }
}
