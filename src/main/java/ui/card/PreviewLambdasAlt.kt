/*
 * Supplies composable lambdas for a labeled item: screenPreview passes four decoded strings to
 * LabeledItem and routes its icon slot to textFieldPreview, which draws DrawableIds.image through
 * ResourceImage.
 */
package ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.EmptyImage
import app.action.ResourceImage
import app.strings.DrawableIds
import app.strings.StringDecoder

internal object PreviewLambdasAlt {

    val modifierPreview: @Composable (Modifier, String) -> Unit =
        { modifier, placeholder -> EmptyImage(modifier) }

    /**
     * The nullable description lets screenPreview pass null for the icon, and iconContent drops
     * its first argument and forwards only the modifier.
     */
    val textFieldPreview: @Composable (Modifier, String?) -> Unit =
        { modifier, desc -> ResourceImage(DrawableIds.image, desc, modifier) }

    /**
     * Reuses textFieldPreview for the icon placeholder. LabeledItem also takes an icon value and a
     * badge.
     */
    val screenPreview: @Composable () -> Unit =
        {
            LabeledItem(
                label = StringDecoder.a(32269),
                value = StringDecoder.a(32270),
                iconValue = StringDecoder.a(32271),
                badge = StringDecoder.a(32272),
                iconContent = { _, modifier -> textFieldPreview(modifier, null) }
            )
        }
}
