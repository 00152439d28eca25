package app.context

/**
 * What a screen builds its redirect links with; the same type as [app.dialog5.RedirectUriBuilder].
 */
typealias ScreenContext = app.dialog5.RedirectUriBuilder
