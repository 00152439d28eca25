/*
 * Builds a bitmap for a URL through ImageRequest, tinted with two theme colors, and draws it with
 * Compose's Image.
 */
package app.action

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import imaging.ImageRequest

/**
 * Both color defaults read MaterialTheme at the call site, so they follow the theme in which this
 * composable is placed.
 */
@Composable
fun bitmapImage(url: String, contentDescription: String?, modifier: Modifier = Modifier, alignment: Alignment = Alignment.Center, secondaryColor: Color = MaterialTheme.colorScheme.secondary, backgroundColor: Color = MaterialTheme.colorScheme.background) {
    // The bitmap is cached across recompositions and rebuilt only when the URL or either color
    // changes; build() must return an android Bitmap, or the cast throws ClassCastException.
    val imageBitmap: ImageBitmap = remember(url, secondaryColor, backgroundColor) { (ImageRequest(url).withColors(secondaryColor = secondaryColor.toArgb(), backgroundColor = backgroundColor.toArgb()).build() as Bitmap).asImageBitmap() }
    Image(bitmap = imageBitmap, contentDescription = contentDescription, modifier = modifier, alignment = alignment)
}
