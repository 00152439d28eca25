/*
 * Shows a centered circular progress indicator over the available space and announces a loading
 * message to accessibility services when it appears. LoadingScreens forwards to LoadingContent
 * with the same defaults.
 */
package app.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.flow5.announceForAccessibility2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions

@Composable
fun LoadingContent(modifier: Modifier = Modifier, message: String = stringResource(StringIds2.loadingMessage), color: Color = MaterialTheme.colorScheme.secondary) {
  // The announcement is made through the root view of the hierarchy that hosts this composition.
  val view = LocalView.current.rootView

  // Keyed on a constant, so the message is announced once when this enters composition, and a
  // message changed later is not announced again.
  LaunchedEffect(true) {
    view.announceForAccessibility2(message)
  }

  Column(modifier.fillMaxSize().testTag(StringLookup.lookup(id = 34084)), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
    CircularProgressIndicator(modifier = Modifier.width(AppDimensions.sizeDp32), color = color, strokeWidth = AppDimensions.sizeDp3)
  }
}

/** Callers reach the functions of this file through [LoadingScreens]. */
object LoadingScreens {
    /**
     * The defaults repeat those of LoadingContent, so callers get the same message and color
     * either way.
     */
    @Composable
    fun LoadingContent(modifier: Modifier = Modifier, message: String = stringResource(StringIds2.loadingMessage), color: Color = MaterialTheme.colorScheme.secondary) = app.error.LoadingContent(modifier = modifier, message = message, color = color)
}
