package app.ui5

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import androidx.core.content.res.ResourcesCompat
import app.strings.StyleAttrs

class FontAppearanceSpan(
    private val appContext: Context,
    textAppearanceId: Int
) : TextAppearanceSpan(appContext, textAppearanceId) {

    // ✅ Lazy load: Only obtain the style attributes once, and only when needed.
    @get:JvmName("fontTypeface")
    private val typeface: Typeface? by lazy {
        // The font id is read before recycle(), since a TypedArray cannot be used after it is
        // recycled.
        val ta = appContext.obtainStyledAttributes(textAppearanceId, StyleAttrs.TextAppearance)
        val fontId = ta.getResourceId(StyleAttrs.TextAppearance_android_fontFamily, 0)
        ta.recycle()
        // Id 0 means no fontFamily, so updateMeasureState falls back to Typeface.DEFAULT.
        if (fontId != 0) ResourcesCompat.getFont(appContext, fontId) else null
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)

        // ✅ Apply the span's font, keeping the paint's current style
        val baseFont = typeface ?: Typeface.DEFAULT
        // The old typeface's style is read before assigning, so bold or italic survives.
        paint.typeface = Typeface.create(baseFont, paint.typeface?.style ?: Typeface.NORMAL)
    }
}
