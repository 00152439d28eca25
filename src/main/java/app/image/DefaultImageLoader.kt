package app.image

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

/**
 * The defaults of the image loading the cards use.
 */
object DefaultImageLoader {
    /**
     * The hook a card hands each loaded image to (its painter, state, scale and modifier); the
     * default does nothing with it.
     */
    fun defaultContent(): (AsyncImagePainter, AsyncImagePainter.State, ContentScale?, Modifier?) -> Unit =
        { _, _, _, _ -> }
}
