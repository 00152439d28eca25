/*
 * Loads images for a Tag or a URI through Coil's SubcomposeAsyncImage and sets the memory-cache
 * key for each request. The Tag overloads build that key by appending tag.value to a prefix
 * fetched from StringLookup, and the URI overload uses the URI's string form. Three of the four
 * public functions hand their arguments to the private ImageContent. ImageContent builds the
 * ImageRequest and shows the caller's content lambda while loading and on error, so one
 * placeholder covers both states. The slot-based CroppedImageFromSource builds its own request and
 * hands the loaded Painter straight to the caller.
 */
package app.action

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.model.Tag
import app.strings.StringLookup
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import java.net.URI

/**
 * Unlike the cropped overload, this one defaults to ContentScale.Fit and takes no overlay, so
 * ImageContent gets a null overlay and a successful load draws only the image.
 */
@Composable
fun ImageFromSource(
    tag: Tag,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    content: @Composable (Modifier, String?) -> Unit = { placeholderModifier, _ -> Box(placeholderModifier) }
) {
    // The prefix is looked up with a different number from the one both CroppedImageFromSource
    // overloads use, so this key is built separately from theirs even for the same tag.
    val cacheKey = StringLookup.get(11613) + tag.value

    // Crossfade is fixed to false here, whatever the caller wants, because this function has no
    // crossfade parameter.
    ImageContent(
        model = tag,
        cacheKey = cacheKey,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        alignment = alignment,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        content = content,
        crossfade = false
    )
}

// 加载中和加载失败时显示占位内容，成功时绘制图片并叠加 overlay
@Composable
private fun ImageContent(
    model: Any,
    cacheKey: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    content: @Composable (Modifier, String?) -> Unit = { placeholderModifier, _ -> Box(placeholderModifier) },
    overlay: (@Composable () -> Unit)? = null,
    crossfade: Boolean = true,
) {
    // The same modifier goes to SubcomposeAsyncImage and to the placeholder content, so the
    // placeholder takes the layout the caller gave the image. In success the image is drawn first
    // and the overlay after it, so the overlay is drawn on top.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(model)
            .memoryCacheKey(cacheKey)
            .crossfade(crossfade)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { content(modifier, contentDescription) },
        success = {
            SubcomposeAsyncImageContent()
            overlay?.invoke()
        },
        error = { content(modifier, contentDescription) },
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
    )
}

/**
 * Defaults to ContentScale.Crop with crossfade on, and passes overlay and crossfade on to
 * ImageContent unchanged.
 */
@Composable
fun CroppedImageFromSource(
    tag: Tag,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    content: @Composable (Modifier, String?) -> Unit = { placeholderModifier, _ -> Box(placeholderModifier) },
    overlay: (@Composable () -> Unit)? = null,
    crossfade: Boolean = true,
) {
    // This key is built the same way as the one in the slot-based overload below.
    val cacheKey = StringLookup.get(11617) + tag.value

    ImageContent(
        model = tag, // 使用 Tag 作为图像源
        cacheKey = cacheKey,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        alignment = alignment,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        content = content,
        overlay = overlay,
        crossfade = crossfade
    )
}

/**
 * Cropped image of [image] with a slot for each load state: [onLoading] while it loads, [onError]
 * when it fails (nothing when null), and [onSuccess], which draws the loaded painter. Shares the
 * cache key of the other CroppedImageFromSource.
 */
@Composable
fun CroppedImageFromSource(
    image: Tag,
    onError: (@Composable BoxScope.() -> Unit)?,
    modifier: Modifier = Modifier,
    onLoading: (@Composable BoxScope.() -> Unit)? = null,
    onSuccess: @Composable BoxScope.(Painter) -> Unit,
) {
    // A null onLoading or onError is passed as null, so Coil draws nothing for that state. A
    // non-null slot is wrapped so it runs in the image's box scope and ignores the state object.
    // On success the caller gets state.painter and decides how to draw it. Crop scaling and a null
    // contentDescription are fixed here.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(image)
            .memoryCacheKey(StringLookup.get(11617) + image.value)
            .build(),
        contentDescription = null,
        modifier = modifier,
        loading = if (onLoading != null) { { onLoading() } } else null,
        success = { state -> onSuccess(state.painter) },
        error = if (onError != null) { { onError() } } else null,
        contentScale = ContentScale.Crop,
    )
}

/**
 * The key is the bare uri.toString() with no prefix, so two URI objects with the same string form
 * share one memory-cache entry.
 */
@Composable
fun ImageFromUri(
    uri: URI,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    content: @Composable (Modifier, String?) -> Unit = { placeholderModifier, _ -> Box(placeholderModifier) },
    overlay: (@Composable () -> Unit)? = null,
    crossfade: Boolean = true,
) = ImageContent(
        model = uri, // 使用 URI 作为图像源
        cacheKey = uri.toString(),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        alignment = alignment,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        content = content,
        overlay = overlay,
        crossfade = crossfade
    )
