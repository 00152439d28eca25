/*
 * Registers every navigation destination of the app on one NavGraphBuilder by calling, in the
 * listed order, a registration function from each feature package. Some registrars need only the
 * builder, while others also receive the ScreenNode navigator. Some are called as plain functions
 * and others as NavGraphBuilder extensions brought into scope with `with`. The JvmName gives Java
 * callers the class name AppNavGraph for this top-level function.
 */
@file:JvmName("AppNavGraph")

package app.navigation6

import androidx.navigation.NavGraphBuilder
import app.navigation20.AccountNavGraph
import app.banking.session.ScreenNode
import navgraph.ComposeNavGraph
import app.nav.graph3.DestinationGraph
import navigation.screens.DestinationRegistrar
import app.navigation4.AppNavGraph as ImageSource
import app.screens.NavGraph
import app.nav.graph2.NavGraphRoutes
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
    // Many packages expose an object named AppNavGraph, so these are written fully qualified
    // rather than imported, since one simple name can refer to only one of them.
    app.navigation3.AppNavGraph.addDestinations(builder)
    // ImageSource is an import alias for app.navigation4.AppNavGraph, used to avoid that same name
    // clash.
    ImageSource.addDestinations(builder)
    // The registrar is an extension on NavGraphBuilder declared inside the NavGraphs object, so
    // `with` brings it into scope before it is called on builder.
    with(NavGraphs) { builder.addDestinations() }
    NavGraph.addRoutes(builder)
    // From here, most registrars also take navigator, which passes the ScreenNode through to the
    // destinations they build.
    DestinationRegistrar.addDestinations(builder, navigator)
    app.nav.AppNavGraph.addDestinations(builder, navigator)
    app.nav.screens.AppNavGraph.registerDestinations(builder, navigator)
    AppNavGraph3.registerRoutes(builder, navigator)
    AccountNavGraph.registerRoutes(builder, navigator)
    // This NavGraphRoutes is the imported app.nav.graph2 one, not the same-package object called
    // further down.
    NavGraphRoutes.addDestinations(builder)
    app.navigation17.NavGraphSetup.registerDestinations(builder, navigator)
    app.nav.screens2.AppNavGraph.registerScreens(builder, navigator)
    RouteRegistrar.registerRoutes(
        builder,
        navigator
    )
    DestinationGraph.addScreen(builder, navigator)
    with(app.navigation12.AppNavGraph) { builder.addDestinations(navigator) }
    with(app.navigation.screens.AppNavGraph) { builder.registerScreens(navigator) }
    with(app.navigation10.AppNavGraph2) { builder.registerRoutes(navigator) }
    with(app.navigation10.AppNavGraph) { builder.addNavRoutes(navigator) }
    with(app.navigation19.AppNavGraph) { builder.addScreens(navigator) }
    app.navigation16.AppNavGraph.addDestinations(builder, navigator)
    with(app.nav.graph.AppNavGraph) { builder.addScreens(navigator) }
    app.navigation9.NavRoutes.addDestination(builder)
    app.nav2.AppNavGraph.addDestinations(builder, navigator)
    ScreenNavigation.addRoutes(builder)
    with(app.navigation.screen.AppNavGraph) { builder.register() }
    // The same-package NavGraphRoutes is qualified because the simple name already refers to the
    // imported app.nav.graph2.NavGraphRoutes.
    app.navigation6.NavGraphRoutes.registerRoutes(builder)
    ComposeNavGraph.addDestinations(builder, navigator)
    with(app.navigation22.AppNavGraph) { builder.addRoutes(navigator) }
    app.navigation25.NavRoutes.addRoutes(builder)
    with(SettingsNavGraph) { builder.addSettingsDestination() }
    app.nav7.AppNavGraph.addDestination(builder, navigator)
    with(ScreenNavGraph) { builder.registerDestinations(navigator) }
    with(app.nav4.AppNavGraph) { builder.registerRoutes(navigator) }
    with(app.navroutes.NavRoutes) { builder.registerRoutes() }
    NavRegistrar.addRoutes(builder)
}
