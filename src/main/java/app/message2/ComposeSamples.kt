/*
 * Builds sample composable lambdas that fill ContentCard and LoadableImage with fixed content:
 * solid-colour images, a text placeholder and an image loaded from a URI. Private lambdas taking a
 * Modifier are passed in as content, and the public no-argument lambdas get their text through
 * StringLookup.get.
 */
package app.message2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import app.action.AssetImage
import app.action.PlaceholderImage
import app.strings.StringLookup
import java.net.URI

object ComposeSamples {
    /**
     * A null contentDescription marks the image as decorative for accessibility services.
     */
    private val greenImageLambda: @Composable (Modifier) -> Unit = {
        Image(painter = ColorPainter(Color.Green), contentDescription = null, modifier = it)
    }

    val greenImageSampleLambda: @Composable () -> Unit = {
        ContentCard(
            greenImageLambda,
            StringLookup.get(48281),
            true,
        )
    }

    private val redImageLambda: @Composable (Modifier) -> Unit = {
        Image(painter = ColorPainter(Color.Red), contentDescription = null, modifier = it)
    }

    /**
     * Same as the green sample except for the red image, the string key and false as the third
     * argument.
     */
    val redImageSampleLambda: @Composable () -> Unit = {
        ContentCard(
            redImageLambda,
            StringLookup.get(48648),
            false,
        )
    }

    val modifierTextLambda: @Composable (Modifier, String) -> Unit = { modifier, text ->
        PlaceholderImage(text, modifier)
    }

    private val linkLambda: @Composable (Modifier, String?) -> Unit = {
        modifier, url -> AssetImage(StringLookup.get(48518), url, modifier)
    }

    val linkSampleLambda: @Composable () -> Unit = {
        val assetImageUrl = URI(StringLookup.get(48535))
        // The fourth parameter keeps its default, so the content is passed by name.
        LoadableImage(
            assetImageUrl,
            StringLookup.get(48536),
            true,
            content = linkLambda
        )
    }
}
