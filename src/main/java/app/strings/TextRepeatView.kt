package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.AppThemeDefault

internal class TextRepeatView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var text by mutableStateOf(StringLookup.a(22406))
    @set:JvmName("setEnabledState")
    var enabled by mutableStateOf(false)
    @set:JvmName("setSelectedState")
    var selected by mutableStateOf(false)

    /**
     * Sets text to value copies of the string; for example, 3 gives three copies and 0 gives an
     * empty text. A negative value throws IllegalArgumentException.
     */
    /** Marks the text busy while a check runs; the same as setting [selected]. */
    fun setBusy(busy: Boolean) {
        selected = busy
    }

    /** Turns the counter text on or off; the same as setting [enabled]. */
    fun setCounterEnabled(counterEnabled: Boolean) {
        enabled = counterEnabled
    }

    fun fillText(value: Int) {
        text = StringLookup.a(22408).repeat(value)
    }

    @Composable
    override fun Content() {
        AppThemeDefault(false) {
            MultiLineText()
        }
    }
}
