/*
 * A text input that, while clearOnFocusLoss is on, calls its focus-lost listener's isChecked when
 * it loses focus. Once that loss has been recorded, it also makes that call on later text changes.
 * The listener passed to setOnClickListener is kept in clickListener and handed to the superclass
 * only while clicks are enabled, so setClicksEnabled(true) can reattach it. A FocusNotifier is
 * registered to run once, before the view's first draw.
 */
package app.strings

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.view.OneShotPreDrawListener
import com.google.android.material.textfield.TextInputEditText

class FocusClearingTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ThemeAttrs.textFieldStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var clearOnFocusLoss = true
    /**
     * Set to true on a focus loss while clearing is on, and read by onTextChanged to repeat the
     * notification.
     */
    private var pendingFocusLoss = false
    private var isClicksEnabled = true
    /**
     * Kept while clicks are disabled, because the superclass is given null in that state.
     */
    private var clickListener: OnClickListener? = null
    private var focusLostListener: Switchable? = null

    init {
        // OneShotPreDrawListener removes itself after its first call, so FocusNotifier runs once
        // per view and not on every frame.
        OneShotPreDrawListener.add(this, FocusNotifier(this, this))
    }

    private fun notifyFocusLost() {
        focusLostListener?.isChecked()
    }

    fun setFocusLostListener(listener: Switchable?) {
        this.focusLostListener = listener
    }

    fun getFocusLostListener(): Switchable? {
        return focusLostListener
    }

    fun setClicksEnabled(enabled: Boolean) {
        this.isClicksEnabled = enabled
        // Enabling passes the remembered listener back to the superclass, and disabling detaches
        // it without losing it.
        if (enabled) {
            super.setOnClickListener(clickListener)
        } else {
            super.setOnClickListener(null)
        }
    }

    fun isClicksEnabled(): Boolean {
        return isClicksEnabled
    }

    var clearOnFocusLossEnabled: Boolean
        get() = clearOnFocusLoss
        set(value) {
            clearOnFocusLoss = value
        }

    /** Sets [clearOnFocusLossEnabled], as the number field calls it. */
    fun setClearOnFocusLoss(enabled: Boolean) {
        clearOnFocusLoss = enabled
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Only a loss of focus with clearing on is handled here. Gaining focus, or clearing turned
        // off, goes straight to the superclass.
        if (clearOnFocusLoss && !gainFocus) {
            pendingFocusLoss = true
            notifyFocusLost()
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // The superclass runs first, then the listener is called only after a recorded focus loss
        // and only while clearing is still on.
        if (clearOnFocusLoss && pendingFocusLoss) {
            notifyFocusLost()
        }
    }

    // Remembers the listener so it can be restored when clicks are re-enabled.
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        if (isClicksEnabled) {
            super.setOnClickListener(l)
        }
    }
}
