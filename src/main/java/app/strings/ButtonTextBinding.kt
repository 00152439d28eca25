/*
 * Presents whichever of two inflated bindings is set as one ViewBinding, exposing its button,
 * title text and root.
 */
package app.strings

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ButtonRowBinding
import app.ui.binding.DialogItemBinding

class ButtonTextBinding(
    private val primaryBinding: DialogItemBinding? = null,
    private val fallbackBinding: ButtonRowBinding? = null,
) : ViewBinding {

    /**
     * Each getter prefers primaryBinding; when it is null, fallbackBinding must be non-null or !!
     * throws.
     */
    val button: Button
        get() = primaryBinding?.button ?: fallbackBinding!!.button

    val textView: TextView
        get() = primaryBinding?.title ?: fallbackBinding!!.title

    override fun getRoot(): View = primaryBinding?.root ?: fallbackBinding!!.root

    companion object {
        val Factory = ButtonTextBindingFactory()
    }
}
