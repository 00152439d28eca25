/*
 * Draws a currency's symbol as a Drawable, resolving font, colour and text size from resources
 * once at construction. The init block measures the symbol with the configured paint, and draw and
 * the intrinsic sizes reuse that cached height and width. setAlpha and setColorFilter change the
 * shared paint, so they affect later draws.
 */
package currency.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.finance.Code
import app.flow5.Metrics
import app.strings.ColorIds
import app.strings.DimenIds2
import app.strings.TextIds
import java.util.Currency

class CurrencySymbolDrawable(
  context: Context,
  currency: Code,
  fontId: Int = TextIds.bodyText,
  colorId: Int = ColorIds.symbolColor,
  dimenId: Int = DimenIds2.symbolSize,
) : Drawable() {
  private val symbol: String
  private val paint: Paint
  private val height: Int
  private val width: Int

  init {
    val font = ResourcesCompat.getFont(context, fontId)
    val color = context.getColor(colorId)
    val fontSize = context.resources.getDimensionPixelSize(dimenId)
    val bounds = Rect()
    // Currency.getInstance throws for a code it does not recognise, and the symbol text follows
    // the default locale.
    symbol = Currency.getInstance(currency.code).symbol
    paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      this.color = color
      typeface = font
      textSize = fontSize.toFloat()
      // Typeface and size must be set before measuring, or the bounds would not match the drawn
      // text.
      getTextBounds(symbol, 0, symbol.length, bounds)
    }
    height = bounds.height()
    width = bounds.width()
  }

  override fun draw(canvas: Canvas) {
    // The y argument is the baseline, at 1 dp below the measured height; drawing starts at the
    // origin and ignores getBounds().
    canvas.drawText(symbol, 0f, height + Metrics.dp(1).toFloat(), paint)
  }

  /**
   * Two dp taller than the text, leaving 1 dp under the baseline.
   */
  override fun getIntrinsicHeight(): Int = height + Metrics.dp(2)
  override fun getIntrinsicWidth(): Int = width
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }
  override fun setColorFilter(filter: ColorFilter?) {
    paint.colorFilter = filter
  }
}
