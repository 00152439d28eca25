/*
 * Defines composable lambdas that render two LabeledCard variants from decoded strings: rowPreview
 * sets only label and title, while listPreview also sets imageUrl and fills imageContent with
 * screenPreview, which draws DrawableIds.image through ResourceImage.
 */
package ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.EmptyImage
import app.action.ResourceImage
import app.strings.DrawableIds
import app.strings.StringDecoder

internal object PreviewLambdasExtra {

    val modifierPreview: @Composable (Modifier, String) -> Unit =
        { modifier, placeholder -> EmptyImage(modifier) }

    /**
     * Only label and title are passed, so LabeledCard's other parameters keep their defaults.
     */
    val rowPreview: @Composable () -> Unit =
        {
            CardComponents.LabeledCard(
                label = StringDecoder.a(12712),
                title = StringDecoder.a(12713)
            )
        }

    /**
     * Takes a modifier and a nullable description and draws one image, so it serves as the image
     * slot; listPreview calls it with the bare Modifier companion and a null description.
     */
    val screenPreview: @Composable (Modifier, String?) -> Unit =
        { modifier, desc -> ResourceImage(DrawableIds.image, desc, modifier) }

    val listPreview: @Composable () -> Unit =
        {
            CardComponents.LabeledCard(
                label = StringDecoder.a(12725),
                title = StringDecoder.a(12726),
                imageUrl = StringDecoder.a(12727),
                imageContent = { screenPreview(Modifier, null) }
            )
        }

}
