package app.theme

import androidx.compose.runtime.Composable

// The screens wrap their content in the app theme under the names below.

/** [ThemeHost.ThemedContent], for callers that import it from this package. */
@Composable
fun ThemedContent(darkTheme: Boolean = true, content: @Composable () -> Unit) =
    ThemeHost.ThemedContent(darkTheme = darkTheme, content = content)

/** [AppThemeDefault] under the name that its callers use. */
@Composable
fun AppThemeSurface(darkTheme: Boolean = true, content: @Composable () -> Unit) =
    AppThemeDefault(darkTheme = darkTheme, content = content)

/** [AppThemeDefault] under the name that its callers use. */
@Composable
fun BankingTheme(darkTheme: Boolean = true, content: @Composable () -> Unit) =
    AppThemeDefault(darkTheme = darkTheme, content = content)

/** [AppThemeDefault] under the name that its callers use. */
@Composable
fun CheckboxTheme(darkTheme: Boolean = true, content: @Composable () -> Unit) =
    AppThemeDefault(darkTheme = darkTheme, content = content)

/** [AppThemeDefault] under the name that its callers use. */
@Composable
fun EffectAndContent(darkTheme: Boolean = true, content: @Composable () -> Unit) =
    AppThemeDefault(darkTheme = darkTheme, content = content)

/** [AppThemeDefault] under the name that its callers use. */
@Composable
fun ScreenTheme(darkTheme: Boolean = true, content: @Composable () -> Unit) =
    AppThemeDefault(darkTheme = darkTheme, content = content)
