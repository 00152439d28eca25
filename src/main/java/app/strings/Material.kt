package app.strings

import androidx.compose.runtime.Composable
import app.theme.AppThemeDefault

/**
 * Hosts the content of the compose-backed views in the app theme.
 */
object Material {

    /** Shows [content] in [AppThemeDefault]. */
    @Composable
    fun Scaffold(darkTheme: Boolean, content: @Composable () -> Unit) {
        AppThemeDefault(darkTheme, content)
    }

    /** Shows the label of a [ButtonComposeView] in [AppThemeDefault]. */
    @Composable
    fun Scaffold(darkTheme: Boolean, content: LabelLambda) {
        AppThemeDefault(darkTheme) { content.render() }
    }

    /** Shows the body of an [ActionComposeView] in [AppThemeDefault]. */
    @Composable
    internal fun Scaffold(darkTheme: Boolean, content: ContentBodyLambda) {
        AppThemeDefault(darkTheme) { content.renderBody() }
    }
}
