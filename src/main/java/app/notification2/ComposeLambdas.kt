/*
 * Holds composable lambdas of the same (Modifier, String) shape, so callers can swap them; two
 * forward their inputs to PlaceholderImage.
 */
package app.notification2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.AssetImage
import app.action.PlaceholderImage
import app.strings.StringLookup

object ComposeLambdas {
    /**
     * Calls PlaceholderImage with the text first and the modifier second, the reverse of this
     * lambda's own parameter order.
     */
    val textComposable: @Composable (Modifier, String) -> Unit = { modifier: Modifier, s: String -> PlaceholderImage(s, modifier) }
    // Ignores both arguments and always shows the same fixed asset.
    val emptyComposable: @Composable (Modifier, String) -> Unit = { modifier: Modifier, s: String -> AssetImage(StringLookup.decode(52625), null) }
    /**
     * Same body as textComposable, so both render identically.
     */
    val labelComposable: @Composable (Modifier, String) -> Unit = { modifier: Modifier, s: String -> PlaceholderImage(s, modifier) }
}
