/*
 * Registers the app's screens on one NavGraphBuilder by calling each feature graph's registration
 * function in a fixed order. Some registrars take only the builder. The rest also receive the
 * ScreenNode navigator, which this function passes on unchanged. The JvmName makes Java callers
 * see this top-level function on a class named AppNavGraph rather than AppNavGraphKt.
 */
@file:JvmName("AppNavGraph")

package app.navigation6

import androidx.navigation.NavGraphBuilder
import app.navigation20.AccountNavGraph
import app.banking.session.ScreenNode
import navgraph.ComposeNavGraph
import app.nav.graph3.DestinationGraph
import navigation.screens.DestinationRegistrar
import app.images.ImageSource
import app.screens.NavGraph
import app.navgraph.routes.NavGraphRoutes
import app.nav8.NavGraphs
import app.navigation3.SettingsNavGraph
import app.nav.screens3.NavRegistrar
import app.navigation21.AppNavGraph3
import app.screens2.RouteRegistrar
import app.navigation7.ScreenNavGraph
import app.nav.screens4.ScreenNavigation

/**
 * Navigation graph for the app.
 */
fun addRoutes(
    builder: NavGraphBuilder,
    navigator: ScreenNode,
) {
    // Several registrars share the simple name AppNavGraph in different packages, so those calls
    // are written fully qualified instead of imported, because two imports of one simple name
    // would not compile.
    app.navigation3.AppNavGraph.addDestinations(builder)
    ImageSource.addDestinations(builder)
    NavGraphs.addDestinations(builder)
    NavGraph.addRoutes(builder)
    // This registrar and many later ones also take the navigator. The builder and navigator are
    // the only values these calls share.
    DestinationRegistrar.addDestinations(builder, navigator)
    app.nav.AppNavGraph.addDestinations(builder, navigator)
    app.navigation.destinations.AppNavGraph.registerDestinations(builder, navigator)
    AppNavGraph3.registerRoutes(builder, navigator)
    AccountNavGraph.registerRoutes(builder, navigator)
    NavGraphRoutes.addDestinations(builder)
    app.navigation17.NavGraphSetup.registerDestinations(builder, navigator)
    app.nav.screens2.AppNavGraph.registerScreens(builder, navigator)
    RouteRegistrar.registerRoutes(
        builder,
        navigator
    )
    DestinationGraph.addScreen(builder, navigator)
    app.navigation12.AppNavGraph.addDestinations(builder, navigator)
    app.navigation.screens.AppNavGraph.registerScreens(builder, navigator)
    app.navigation10.AppNavGraph2.registerRoutes(
        builder,
        navigator
    )
    app.navigation10.AppNavGraph.addRoutes(builder, navigator)
    app.navigation.content.AppNavGraph.addScreens(builder, navigator)
    app.navigation16.AppNavGraph.addDestinations(builder, navigator)
    app.nav.graph.AppNavGraph.addScreens(
        builder,
        navigator
    )
    app.destinations.routes.NavRoutes.addDestination(builder)
    app.nav2.AppNavGraph.addDestinations(builder, navigator)
    ScreenNavigation.addRoutes(builder)
    app.navigation.register.AppNavGraph.register(builder)
    // SectionHeader is in this package, so it needs no import.
    SectionHeader.addDestinations(builder)
    ComposeNavGraph.addDestinations(builder, navigator)
    app.navigation.main.AppNavGraph.addRoutes(builder, navigator)
    app.navigation.routes.NavRoutes.addRoutes(builder)
    SettingsNavGraph.addSettingsDestination(builder)
    app.nav7.AppNavGraph.addDestination(builder, navigator)
    ScreenNavGraph.registerDestinations(builder, navigator)
    app.screens.NavGraphRoutes.registerScreens(builder, navigator)
    app.navroutes.NavRoutes.registerRoutes(builder)
    // Registration ends here, and a new feature graph is added by appending its call to this
    // sequence.
    NavRegistrar.addRoutes(builder)
}
