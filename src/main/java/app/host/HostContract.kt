package app.host

/** The host contract of the screens in this package. */
interface HostContract {
    /** [app.screen.BaseScreen.BaseHost] under this contract's name. */
    interface BaseHost : app.screen.BaseScreen.BaseHost
}
