/*
 * Registers four composable destinations in a navigation graph, each bound to a screen lambda from
 * ScreenLambdas. The sealed Route class gives each destination a route string decoded from
 * StringDecoder, plus a shared first NavRoute argument decoded from one fixed id.
 */
package app.navigation25

import androidx.navigation.NavGraphBuilder
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.strings.StringDecoder

object NavRoutes {

  fun addRoutes(builder: NavGraphBuilder) {
    // Each route is bound to its own ScreenLambdas entry; SettingsRoute uses firstScreen and
    // StartRoute uses secondScreen.
    builder.addComposable(Route.SettingsRoute, content = { ScreenLambdas.firstScreen(it) })
    builder.addComposable(Route.StartRoute, content = { ScreenLambdas.secondScreen(it) })
    builder.addComposable(Route.ListRoute, content = { ScreenLambdas.thirdScreen(it) })
    builder.addComposable(Route.DetailRoute, content = { ScreenLambdas.fourthScreen(it) })
  }

  /**
   * The constructor is private, so these four objects are the only Routes.
   */
  sealed class Route private constructor(route: String) : NavRoute(StringDecoder.decode(7379), route) {
    data object StartRoute : Route(StringDecoder.decode(40951))
    data object ListRoute : Route(StringDecoder.decode(41039))
    data object DetailRoute : Route(StringDecoder.decode(40976))
    data object SettingsRoute : Route(StringDecoder.decode(41005))
  }
}
