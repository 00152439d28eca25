/*
 * Builds a ButtonTextBinding by inflating exactly one of two layouts, picked by a flag. Only the
 * matching constructor slot is filled.
 */
package app.strings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ButtonRowBinding
import app.ui.binding.DialogItemBinding

class ButtonTextBindingFactory {

    fun create(inflater: LayoutInflater, parent: ViewGroup?, alternateView: Boolean): ButtonTextBinding {

        // The true argument attaches the inflated layout to parent at once.
        return if (alternateView)
            ButtonTextBinding(null, ButtonRowBinding.inflate(inflater, parent, true))
        else
            ButtonTextBinding(DialogItemBinding.inflate(inflater, parent, true), null)
    }
}
