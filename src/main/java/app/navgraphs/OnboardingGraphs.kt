package app.navgraphs

import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation15.AppNavGraph2
import app.navigation15.AppNavGraph3
import app.navigation15.AppNavGraph4
import app.navigation15.AppNavGraph5
import app.navigation15.AppNavGraph6
import app.navigation15.AppNavGraph7
import app.navigation15.DetailDestinations
import app.navigation15.DetailNavGraph
import app.navigation15.ListDestinations
import app.navigation15.ScreenNavGraph
import app.navigation15.ScreenOneGraph
import app.navigation15.ScreenRoutes
import app.navigation15.ScreenThreeGraph
import app.navigation15.SettingsGraph

/*
 * The onboarding graphs of app.navigation15 under the names that
 * app.navigation.screens.AppNavGraph.registerScreens registers them by: each object adds one
 * graph's destinations to the builder, with the node that resolves their view model factories.
 */

/** [ListDestinations] under the name the onboarding graph uses. */
internal typealias ListGraph = ListDestinations

object OverviewCheckGraph {
    fun NavGraphBuilder.registerOverviewCheck(node: ScreenNode) = app.navigation15.AppNavGraph.registerRoutes(this, node)
}

object SettingsNavHostGraph {
    fun NavGraphBuilder.registerSettingsNavHost(node: ScreenNode) = SettingsGraph.register(this, node)
}

object ApiGraph {
    fun NavGraphBuilder.registerApiGraph(node: ScreenNode) = with(AppNavGraph2) { registerDestinations(node) }
}

object FeatureRoutesGraph {
    fun NavGraphBuilder.registerFeatureRoutes(node: ScreenNode) = AppNavGraph3.registerScreens(this, node)
}

object BaseGraph {
    fun NavGraphBuilder.registerBaseGraph(node: ScreenNode) = AppNavGraph4.addDestinations(this, node)
}

object LeverGraph {
    fun NavGraphBuilder.addGraphLever(node: ScreenNode) = with(AppNavGraph5) { registerScreens(node) }
}

object AnalyticsPageGraph {
    fun NavGraphBuilder.registerAnalyticsPage(node: ScreenNode) = AppNavGraph6.registerRoutes(this, node)
}

object OnboardingWaitListGraph {
    fun NavGraphBuilder.onboardingWaitListScreen(node: ScreenNode) = AppNavGraph7.registerDestinations(this, node)
}

object AuditOverviewGraph {
    fun NavGraphBuilder.onAuditOverview(node: ScreenNode) = DetailNavGraph.addDetailScreen(this, node)
}

object JoinGraph {
    fun NavGraphBuilder.registerJoinGraph(node: ScreenNode) = ScreenNavGraph.registerRoute(this, node)
}

object EntriesGraph {
    fun NavGraphBuilder.registerEntries(node: ScreenNode) = ScreenOneGraph.addToGraph(this, node)
}

object ServerGraph {
    fun NavGraphBuilder.registerServer(node: ScreenNode) = ScreenThreeGraph.addToGraph(this, node)
}

object FilterGraph {
    fun NavGraphBuilder.showFilter(node: ScreenNode) = with(DetailDestinations) { registerDetail(node) }
}

object GreetingHeaderGraph {
    fun NavGraphBuilder.registerGreetingHeader(node: ScreenNode) = ScreenRoutes.addRoutes(this, node)
}
