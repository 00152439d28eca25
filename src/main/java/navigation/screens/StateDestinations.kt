package navigation.screens

import app.navigation.base.NavRoute
import app.strings.StringDecoder

/*
 * The routes of the flow-state screens that [DestinationRegistrar] registers and the nav host
 * delegate opens. They share the base route of [DestinationRegistrar.Destination]; each route's
 * own name is its class name.
 */

/** The route of the [app.flow.state.PrimaryStateViewModel] screen. */
data object PrimaryStateDestination : NavRoute(StringDecoder.decode(21164), PrimaryStateDestination::class.java.simpleName)

/** The route of the [app.flow.state.ToggleStateViewModel] screen. */
data object ToggleStateDestination : NavRoute(StringDecoder.decode(21164), ToggleStateDestination::class.java.simpleName)

/** The route a raw message opens: the [app.flow.state.ResettableViewModel] screen. */
data object RawDestination : NavRoute(StringDecoder.decode(21164), RawDestination::class.java.simpleName)

/** [RawDestination] under the name its registration uses. */
val ResettableDestination: NavRoute get() = RawDestination
