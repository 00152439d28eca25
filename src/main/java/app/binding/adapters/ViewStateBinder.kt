/*
 * Extension functions that push state onto a ClickableConstraintLayout: applyState stores the
 * ViewState, sets the layout's minimum height and visibility, and fills its button and text from
 * asButton(); setEnabledState toggles the bound button and reattaches its click listener;
 * applyActions enables the two inline icons from the load options' back and forward flags. Each
 * leaves child views untouched while its binding is null.
 */
@file:JvmName("ViewStateBinder")

package app.binding.adapters

import android.view.View
import app.bridge.DocumentViewModel.LoadOptions
import app.state.ViewState
import app.toolbar.ToolbarAction.Back
import app.toolbar.ToolbarAction.Close
import app.toolbar.ToolbarAction.LabelledButton
import app.strings.ClickableConstraintLayout
import app.strings.DimenRes

fun ClickableConstraintLayout.setEnabledState(enabled: Boolean) {
    binding?.let {
        with(it.button) {
            isEnabled = enabled
            setOnClickListener(leftClickListener)
        }
    }
}

fun ClickableConstraintLayout.applyState(state: ViewState) {
    viewState = state
    // Close and LabelledButton states get a dimension-resource minimum height; any other state
    // resets it to 0.
    minHeight = if (state is Close) resources.getDimensionPixelSize(DimenRes.closeStateMinHeight)
    else if (state is LabelledButton) resources.getDimensionPixelSize(DimenRes.buttonStateMinHeight)
    else 0
    visibility = if (state is Back) View.GONE
    else View.VISIBLE

    binding?.let {
        with(it.button) {
            state.asButton()?.buttonLabel?.let { labelId ->
                setText(labelId)
            }
            visibility = if (state is LabelledButton) View.VISIBLE else View.GONE
        }

        with(it.textView) {
            state.asButton()?.additionalText?.let { textId ->
                setText(textId)
            }
            visibility = if(state.asButton()?.additionalText == null) View.GONE else View.VISIBLE
        }
    }
}

fun ClickableConstraintLayout.applyActions(options: LoadOptions?) {
    inlineBinding?.let {
        with(it.firstIcon) {
            // Null options disable both icons.
            isEnabled = options?.canGoBack ?: false
            setOnClickListener(moreClickListener)
        }
        with(it.secondIcon) {
            isEnabled = options?.canGoForward ?: false
            setOnClickListener(rightClickListener)
        }
    }
}
