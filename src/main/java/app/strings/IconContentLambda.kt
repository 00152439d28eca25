/*
 * Composable that shows a cropped image for a Tag built from the view's text, using its
 * contentDescription, if any, as the description.
 */
package app.strings

import androidx.compose.runtime.Composable
import app.action.CroppedImageFromSource
import app.model.Tag

class IconContentLambda(
    private val owner: StringStateView
) {

    @Composable
    fun renderIcon() {
        CroppedImageFromSource(
            tag = Tag(owner.text),
            contentDescription = owner.contentDescription?.toString()
        )
    }
}
