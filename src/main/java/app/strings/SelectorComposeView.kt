/*
 * Five values are kept in Compose snapshot state, and this view is handed to PageLabelContent,
 * which is rendered inside the default app theme. State reads made during composition are tracked,
 * so writing through any setter lets Compose recompose content that read the old value.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.state2.Caption as Size
import app.strings.Theming.AppThemes

/** A Compose view backed by snapshot state for a number, an optional integer, a flag, a size and a label. */
class SelectorComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    // State
    private val doubleState = mutableDoubleStateOf(0.0)
    /**
     * The starting values are no integer, flag off, MEDIUM size and no label, with the double
     * starting at 0.0.
     */
    private val integerState = mutableStateOf<Int?>(null)
    private val flagState = mutableStateOf(false)
    private val sizeState = mutableStateOf(Size.MEDIUM)
    private val labelState = mutableStateOf<String?>(null)

    // Composable content
    @Composable
    override fun Content() {
        AppThemes.AppThemeDefault(false) {
            PageLabelContent(this).render()
        }
    }

    //region Getters/Setters
    val integerValue: Int? get() = integerState.value
    val label: String? get() = labelState.value
    /**
     * mutableDoubleStateOf holds a primitive double, so reads and writes here avoid boxing.
     */
    val doubleValue: Double get() = doubleState.doubleValue
    val size: Size get() = sizeState.value

    var flag: Boolean
        get() = flagState.value
        set(value) {
            flagState.value = value
        }

    fun setIntegerValue(integer: Int?) {
        integerState.value = integer
    }

    fun setLabel(s: String?) {
        labelState.value = s
    }

    fun setDoubleValue(d: Double) {
        doubleState.doubleValue = d
    }

    fun setSize(size: Size) {
        sizeState.value = size
    }
    //endregion
}
