/*
 * Draws one labeled field from a ToggleView: its item, checked flag and badges go to
 * LabeledTextField, and its label becomes the field's test tag.
 */
package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class TaggedListContent(
    private val state: ToggleView
) {
    @Composable
    fun renderContent() {
        LabeledTextField.renderField(
            state.getItem(),
            state.isChecked,
            CheckedChangeLambda(state),
            modifier = Modifier.testTag(state.getLabel()),
            actions = state.getBadges(),
            errorText = bk_2.a(28629)
        )
    }
}
