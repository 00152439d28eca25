package scanscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.splash.SplashScreen
import ui.scan.DocumentViewModel

/**
 * The welcome screen of [DocumentViewModel] ([SplashScreen]), under the name the navigation graph
 * calls it by. [demoMode] is set while the app runs without a stored mode; the screen shows the
 * same in both cases.
 */
@Composable
fun DocumentScreen(
    viewModel: DocumentViewModel,
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") demoMode: Boolean
) = SplashScreen(documentViewModel = viewModel, modifier = modifier)
