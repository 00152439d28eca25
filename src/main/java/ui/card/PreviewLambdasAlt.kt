/*
 * Holds composable lambdas for previewing a LabeledItem. screenPreview supplies four decoded
 * strings for the title, subtitle, value label and value text, and passes textFieldPreview into
 * the image slot, where it draws DrawableIds.image with the given description.
 */
package ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.EmptyImage
import app.action.ResourceImage
import app.strings.DrawableIds
import app.strings.StringDecoder

internal object PreviewLambdasAlt {

    /**
     * The String parameter is unused, so the result depends only on the modifier.
     */
    val modifierPreview: @Composable (Modifier, String) -> Unit =
        { modifier, placeholder -> EmptyImage(modifier) }

    val textFieldPreview: @Composable (Modifier, String) -> Unit =
        { modifier, desc -> ResourceImage(DrawableIds.image, desc, modifier) }

    val screenPreview: @Composable () -> Unit =
        {
            LabeledItem(
                title = StringDecoder.a(32269),
                subtitle = StringDecoder.a(32270),
                valueLabel = StringDecoder.a(32271),
                valueText = StringDecoder.a(32272),
                imageComposable = textFieldPreview
            )
        }
}
