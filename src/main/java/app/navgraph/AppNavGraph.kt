package app.navgraph

import app.navigation15.AppNavGraph6

/**
 * The routes the flow hosts of app.nav6 open, under the names those hosts use. They are routes of
 * [AppNavGraph6], which registers their screens.
 */
object AppNavGraph {
    object Route {
        /**
         * The start of the detail flow: [AppNavGraph6.Route.NinthRoute], whose screen shows the
         * ReadingViewModel that DetailFlowHost builds.
         */
        val DetailStartRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.NinthRoute

        /**
         * The start of the progress flow: [AppNavGraph6.Route.FourthRoute], whose screen shows the
         * FilterViewModel that ProgressFlowHost builds.
         */
        val ProgressStartRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.FourthRoute
    }
}
