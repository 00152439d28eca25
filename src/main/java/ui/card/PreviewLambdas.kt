/*
 * Holds composable lambdas that build a card from decoded strings: screenPreview fills
 * ActionCard's title, description and image tag through StringDecoder and hands image drawing to
 * textFieldPreview, which renders DrawableIds.image through ResourceImage.
 */
package ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.EmptyImage
import app.action.ResourceImage
import app.strings.DrawableIds
import app.strings.StringDecoder

internal object PreviewLambdas {

    val modifierPreview: @Composable (Modifier, String) -> Unit =
        { modifier, placeholder -> EmptyImage(modifier) }

    /**
     * The String argument becomes the image description, so whatever ActionCard supplies as it in
     * imageContent ends up there.
     */
    val textFieldPreview: @Composable (Modifier, String) -> Unit =
        { modifier, desc -> ResourceImage(DrawableIds.image, desc, modifier) }

    val screenPreview: @Composable () -> Unit =
        {
            ActionCard(
                title = StringDecoder.a(7632),
                description = StringDecoder.a(7633),
                imageTag = StringDecoder.a(7634),
                action = {},
                imageContent = { textFieldPreview(Modifier, it) }
            )
        }
}
