package ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppThemeDefault

/** Frame of an activity's Compose content. */
object ScaffoldContent {
    /** Draws [content] in the app theme on a full-size surface of the theme's background colour. */
    @Composable
    fun render(content: @Composable () -> Unit) {
        AppThemeDefault {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background,
            ) {
                content()
            }
        }
    }
}
