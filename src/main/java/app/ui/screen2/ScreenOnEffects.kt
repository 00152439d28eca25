/*
 * Keeps the device screen on while this composable is in the composition, and clears the flag when
 * it leaves.
 */
package app.ui.screen2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView

@Composable
fun KeepScreenOnComposable() {
  val view = LocalView.current
  // Keyed on Unit, the effect runs once on entering composition, not on each recomposition.
  DisposableEffect(Unit) {
    view.keepScreenOn = true
    onDispose {
      view.keepScreenOn = false
    }
  }
}

/** Callers reach the functions of this file through [ScreenOnEffects]. */
object ScreenOnEffects {
    @Composable
    fun KeepScreenOnComposable(
        
    ) = app.ui.screen2.KeepScreenOnComposable()
}
