/*
 * Supplies the initial progress state for rememberSaveable, always starting at 0, through one
 * shared factory instance.
 */
package app.state2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

public class ProgressStateFactory : () -> MutableFloatState {
  override fun invoke(): MutableFloatState {
    return mutableFloatStateOf(value = 0F)
  }
  companion object {
    public val instance: ProgressStateFactory = ProgressStateFactory()
  }
}
