package app.navroutes

import androidx.navigation.NavGraphBuilder
import app.backpress.ContentTransitions
import app.navigation.base.NavRoute
import app.navigation13.ComposeNavGraph.addComposable
import app.strings.StringLookup
import app.navroutes.ScreenLambdas.screenOneLambda
import app.navroutes.ScreenLambdas.screenTwoLambda
import app.navroutes.ScreenLambdas.screenThreeLambda
import app.navroutes.ScreenLambdas.screenFourLambda
import app.navroutes.ScreenLambdas.screenFiveLambda
import app.navroutes.ScreenLambdas.screenSixLambda
import app.navroutes.ScreenLambdas.screenSevenLambda

object NavRoutes {
    /**
     * The private constructor limits routes to the objects below. All of them share the same first
     * NavRoute argument, and each one's toString uses a different lookup from its route name.
     */
    sealed class Route private constructor(
        routeName: String,
    ) : NavRoute(
            StringLookup.lookup(14124),
            routeName,
        ) {
        data object FirstRoute : Route(StringLookup.lookup(5870)) {
            override fun toString(): String = StringLookup.lookup(5871)
        }

        data object SecondRoute : Route(StringLookup.lookup(5843)) {
            override fun toString(): String = StringLookup.lookup(5844)
        }

        data object ThirdRoute : Route(StringLookup.lookup(5759)) {
            override fun toString(): String = StringLookup.lookup(5760)
        }

        data object FourthRoute : Route(StringLookup.lookup(5661)) {
            override fun toString(): String = StringLookup.lookup(5662)
        }

        data object FifthRoute : Route(StringLookup.lookup(5622)) {
            override fun toString(): String = StringLookup.lookup(5623)
        }

        data object SixthRoute : Route(StringLookup.lookup(5568)) {
            override fun toString(): String = StringLookup.lookup(5569)
        }

        data object SeventhRoute : Route(StringLookup.lookup(5535)) {
            override fun toString(): String = StringLookup.lookup(5536)
        }
    }

    /**
     * Each route is registered once. ThirdRoute is the only one with a Fade transition, and the
     * rest use the default. Registration order is not the same as declaration order.
     */
    fun NavGraphBuilder.registerRoutes() {
        addComposable(Route.ThirdRoute, transitionType = ContentTransitions.Fade2) { screenOneLambda }
        addComposable(Route.FifthRoute) { screenTwoLambda }
        addComposable(Route.SeventhRoute) { screenThreeLambda }
        addComposable(Route.FourthRoute) { screenFourLambda }
        addComposable(Route.FirstRoute) { screenFiveLambda }
        addComposable(Route.SecondRoute) { screenSixLambda }
        addComposable(Route.SixthRoute) { screenSevenLambda }
    }
}
