package app.fund.flow

/**
 * The screen host of [app.screen.BaseScreen], as the fund flow hosts implement it.
 */
typealias BaseHost = app.screen.BaseScreen.BaseHost
