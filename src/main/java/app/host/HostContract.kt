package app.host

/** The host contract of the screens in this package. */
interface HostContract {
    /** [app.screen.BaseScreen.BaseHost] under this contract's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        /** Shows the service screen [screenInfo] titled [titleRes] with [items] and [actions]. */
        fun onResultsReceived(
            titleRes: Int,
            items: List<Any>,
            screenInfo: app.screen.ScreenInfoHelper.ScreenInfo,
            actions: List<Any>?,
        )
    }
}
