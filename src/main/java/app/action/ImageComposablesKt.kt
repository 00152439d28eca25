/*
 * Composables that draw an image from an app asset, a drawable resource, or a single flat color.
 * AssetImage decodes an asset stream into a Drawable and shows it as a bitmap, while ResourceImage
 * loads its image through painterResource. Both can stack a theme-background box over the image.
 * PlaceholderImage and EmptyImage paint one color, the placeholder theme color or transparent.
 * AssetImage and ResourceImage require inspection mode.
 */
package app.action

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.ui.theme.AppTheme
import app.strings.bk_2

@Composable
fun AssetImage(
  assetPath: String,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  showBackground: Boolean = false,
  contentScale: ContentScale = ContentScale.Crop,
  alignment: Alignment = Alignment.Center,
  alpha: Float = 1F,
  colorFilter: ColorFilter? = null,
) {
  // require throws IllegalArgumentException, with the message from bk_2.a, whenever
  // LocalInspectionMode is false, so this composable renders only in inspection mode.
  require(LocalInspectionMode.current) { bk_2.a(11682) }
  val context = LocalContext.current
  // If the asset is missing, open throws; use then closes the stream once decoding finishes, even
  // when decoding fails.
  val stream = context.assets.open(assetPath)
  // Keeps the text after the last occurrence of the bk_2.a(11681) separator, or the whole path if
  // it is absent, and passes it to createFromStream as the source name.
  val imageName = assetPath.substringAfterLast(bk_2.a(11681))
  val drawable = stream.use { Drawable.createFromStream(it, imageName) }
  // When createFromStream returns null, nothing is drawn and no error is raised.
  if (drawable != null) {
    Box(contentAlignment = Alignment.TopStart) {
      Image(
        bitmap = drawable.toBitmap().asImageBitmap(),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        alignment = alignment,
        alpha = alpha,
        colorFilter = colorFilter,
      )
      // The background box comes after the image in the same Box, so matchParentSize makes it
      // cover the image.
      if (showBackground) Box(Modifier.matchParentSize().background(AppTheme.colors.background))
    }
  }
}

@Composable
fun PlaceholderImage(contentDescription: String?, modifier: Modifier = Modifier) {
  Image(
    painter = ColorPainter(AppTheme.colors.placeholder),
    contentDescription = contentDescription,
    modifier = modifier,
  )
}

@Composable
fun ResourceImage(
  @DrawableRes resId: Int,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  showBackground: Boolean = false,
  contentScale: ContentScale = ContentScale.Crop,
  alignment: Alignment = Alignment.Center,
  alpha: Float = 1F,
  colorFilter: ColorFilter? = null,
) {
  // This applies the same inspection-mode requirement as AssetImage.
  require(LocalInspectionMode.current) { bk_2.a(11685) }
  Box(contentAlignment = Alignment.TopStart) {
    Image(
      painter = painterResource(resId),
      contentDescription = contentDescription,
      modifier = modifier,
      contentScale = contentScale,
      alignment = alignment,
      alpha = alpha,
      colorFilter = colorFilter,
    )
    if (showBackground) Box(Modifier.matchParentSize().background(AppTheme.colors.background))
  }
}

/**
 * With no content description, the transparent painter takes the space the modifier gives but
 * shows nothing.
 */
@Composable
fun EmptyImage(modifier: Modifier = Modifier): Unit =
  Image(
    painter = ColorPainter(Color.Transparent),
    contentDescription = null,
    modifier = modifier,
  )
