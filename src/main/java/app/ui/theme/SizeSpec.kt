/*
 * Holds an elevation and a padding that may be null.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp

data class SizeSpec(
  val elevation: Dp,
  val padding: Dp?
){
}
