package app.strings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that the detail screen's binding places over its content.
 */
class TranslatingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
