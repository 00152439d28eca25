/*
 * Wraps a single Shape, and sheetShape returns that same shape.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Shape

data class ShapeHolder(
  val shape: Shape
){
  fun sheetShape(): Shape = shape
}
