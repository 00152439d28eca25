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

        /** The start of the filter flow: [AppNavGraph6.Route.EighthRoute], a LiveSelectionViewModel screen. */
        val FilterStartRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.EighthRoute

        /** The SimpleSelectionViewModel screen of the filter flow: [AppNavGraph6.Route.FifthRoute]. */
        val SimpleSelectionRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.FifthRoute

        /** The LiveSelectionViewModel screen of the filter flow: [AppNavGraph6.Route.SixthRoute]. */
        val LiveSelectionRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.SixthRoute

        /** The SimpleSelectionViewModel screen after the first one: [AppNavGraph6.Route.ThirdRoute]. */
        val SimpleSelectionNextRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.ThirdRoute

        /** The start of the transactions flow: [AppNavGraph6.Route.SeventhRoute], a DetailViewModel screen. */
        val TransactionsStartRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.SeventhRoute

        /** The SelectionViewModel screen a tab opens: [AppNavGraph6.Route.FirstRoute]. */
        val TransactionsTabRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.FirstRoute

        /** The SelectionViewModel screen a reload opens: [AppNavGraph6.Route.SecondRoute]. */
        val TransactionsReloadRoute: AppNavGraph6.Route get() = AppNavGraph6.Route.SecondRoute
    }
}
