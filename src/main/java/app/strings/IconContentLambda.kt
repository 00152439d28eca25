package app.strings

import androidx.compose.runtime.Composable
import app.strings.ImageSources.Tag
import app.strings.Images.CroppedImages

class IconContentLambda(
    private val owner: StringStateView
) {

    @Composable
    fun renderIcon() {
        // The owner's text serves as the image tag. The description is null when no content
        // description is set.
        CroppedImages.CroppedImageFromSource(
            tag = Tag(owner.text),
            description = owner.contentDescription?.toString()
        )
    }
}
