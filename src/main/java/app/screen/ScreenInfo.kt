package app.screen

/** [ScreenInfoHelper.ScreenInfo] under its own name. */
typealias ScreenInfo = ScreenInfoHelper.ScreenInfo
