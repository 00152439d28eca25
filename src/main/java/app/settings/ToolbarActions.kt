/*
 * Groups one required primary result with up to three optional results.
 */
package app.settings

import app.result.Result2

data class ToolbarActions(
    val primary: Result2,
    val secondary: Result2?,
    val tertiary: Result2?,
    val quaternary: Result2?,
)
