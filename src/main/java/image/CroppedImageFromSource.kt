package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.model.Tag
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest

/**
 * The cropped image of [source]: [placeholder] is given the request and the app's image loader
 * and drawn in the placeholder slot, and [content] is drawn over the image.
 */
@Composable
fun CroppedImageFromSource(
    source: Tag,
    modifier: Modifier = Modifier,
    placeholder: @Composable (ImageRequest, ImageLoader) -> Unit = { _, _ -> },
    content: @Composable () -> Unit = { },
) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context).data(source).build()
    app.action.CroppedImageFromSource(
        tag = source,
        contentDescription = null,
        modifier = modifier,
        content = { _, _ -> placeholder(request, context.imageLoader) },
        overlay = content,
    )
}
