/*
 * Sets the status bar icon appearance from the theme's isDarkFlag each time the hosting activity
 * resumes. It does nothing in Compose previews or when no activity is provided.
 */
package app.ui.theme

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.ui.util.LocalActivity

object StatusBarStyler {

@Composable
@NonRestartableComposable
fun applyStatusBarAppearance() {

  // No-op in Compose Preview
  if (LocalInspectionMode.current) return

  val colors = AppTheme2.extendedColors.current
  val view = LocalView.current

  val window = (LocalActivity.current as ComponentActivity?)?.window ?: return

  // Re-applies the status bar icon appearance each time the activity resumes
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
    // setAppearanceLightStatusBars(true) gives dark status bar icons, so a true isDarkFlag yields
    // dark icons and false yields light ones.
    WindowCompat.getInsetsController(window, view)
      .setAppearanceLightStatusBars(colors.isDarkFlag)
  }
}
}
