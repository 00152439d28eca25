/*
 * Swaps the inflated child binding of a ConstraintLayout to match a toolbar action. Setting
 * viewState picks one of two binding kinds or none, and each branch nulls the other reference, so
 * at most one binding is held at a time. Three click listeners are kept here for other code to
 * read.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.toolbar.ToolbarAction
import app.ui.binding.IconPairBinding

class ClickableConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){
    /** The currently bound binding, null when state is inline or none. */
    var binding: ButtonTextBinding? = null
    var inlineBinding: IconPairBinding? = null

    var viewState: ToolbarAction = ToolbarAction.Back
        set(value) {
            // The new state is stored before the bindings are rebuilt. LabelledButton's outlined
            // flag chooses the button style, Close inflates the icon pair, and any other action
            // clears both. The initial Back value is assigned without running this setter, so
            // nothing is inflated until the first assignment.
            field = value
            when (value) {
                is ToolbarAction.LabelledButton -> inflateBinding(
                        value.useOutlinedButtonStyle)
                is ToolbarAction.Close -> inflateInline()
                else -> clearBindings()
            }
        }

    private fun inflateBinding(useOutlinedStyle: Boolean) {
        binding = ButtonTextBinding.Factory.create(
                LayoutInflater.from(context),
                this,
                useOutlinedStyle
        )
        inlineBinding = null
    }

    private fun inflateInline() {
        inlineBinding = IconPairBinding.inflate(
                LayoutInflater.from(context),
                this,
                true)
        binding = null
    }

    private fun clearBindings() {
        inlineBinding = null
        binding = null
    }

    var leftClickListener: View.OnClickListener? = null
    var rightClickListener: View.OnClickListener? = null
    var moreClickListener: View.OnClickListener? = null
}
