/*
 * Wraps the Material 3 Scaffold so that a screen's backdrop is a brush (the theme's token gradient
 * by default) rather than a flat color. The brush is painted on the outer modifier. The Scaffold's
 * own container is set to transparent so the gradient shows behind the bars and the content. All
 * slots and insets pass straight through.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors

/**
 * containerColor is never drawn; it only feeds the default contentColor. The default insets
 * exclude the navigation bars, so the content gets no padding for them.
 */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = { SnackbarHost(snackbarHostState) },
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
    brush: Brush = ThemeColors.tokenGradient(),
    content: @Composable (PaddingValues) -> Unit,
) {
    // background comes before statusBarsPadding, so the gradient also fills the status bar area
    // while the Scaffold is laid out below it.
    Scaffold(
        snackbarHost = snackbarHost,
        topBar = topBar,
        bottomBar = bottomBar,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = Color.Transparent,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets,
        modifier = modifier
            .background(brush)
            .statusBarsPadding(),
        content = content
    )
}
