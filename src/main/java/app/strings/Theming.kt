package app.strings

import androidx.compose.runtime.Composable

/** The app's themes, as the Compose views of this package reach them. */
object Theming {
    object AppThemes {
        /** [app.theme.AppThemeDefault] under this holder. */
        @Composable
        fun AppThemeDefault(darkTheme: Boolean = true, content: @Composable () -> Unit) =
            app.theme.AppThemeDefault(darkTheme, content)
    }
}
