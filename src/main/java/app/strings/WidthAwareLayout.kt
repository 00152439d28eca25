/*
 * Provides a ConstraintLayout that forces its width to fixedWidth while measuring whenever the
 * match_parent_width bool resource is true, and measures normally otherwise. The init block reads
 * fixedWidth and paddingEnabled from XML attributes, falling back to the fixed_width dimension and
 * true.
 */
package app.strings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class WidthAwareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val matchParentWidth = resources.getBoolean(R.bool.match_parent_width)
    private var fixedWidth = 0
    private var paddingEnabled = true

    /**
     * The TypedArray is recycled in finally before it is returned, so callers must not read the
     * returned value.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?): TypedArray {
        return context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.WidthAwareLayout,
            0, 0
        ).apply {
            // Read values from the "attrs" attribute.
            try {
                fixedWidth = getDimensionPixelSize(
                    R.styleable.WidthAwareLayout_fixedWidth,
                    resources.getDimensionPixelSize(R.dimen.fixed_width)
                )

                paddingEnabled = getBoolean(
                    R.styleable.WidthAwareLayout_paddingEnabled,
                    true
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Writes fixedWidth into the current layout params and reassigns them so the change takes
     * effect. Padding is zeroed only when paddingEnabled is false; otherwise the existing padding
     * stays.
     */
    private fun applyFixedWidth() {
        val params = layoutParams

        params?.width = fixedWidth

        layoutParams = params

        if (!paddingEnabled) {
            setPadding(
                0, 0, 0, 0
            )
        }
    }

    init {
        readAttributes(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (matchParentWidth) {
            applyFixedWidth()

            // Keeps the parent's mode and swaps only the size: with a parent spec of AT_MOST 1080
            // and fixedWidth 600, the child measures with AT_MOST 600.
            val specMode = MeasureSpec.getMode(widthMeasureSpec)

            val measureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, specMode)

            super.onMeasure(measureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
