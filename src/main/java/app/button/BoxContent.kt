/*
 * Picks the button to show for an item from its Outcome: an action button while idle, a loading
 * button while busy, and a left-aligned text button once finished. render only forwards its
 * arguments to renderContent.
 */
package app.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

object BoxContent {
    @Composable
    fun render(
        state: Outcome,
        item: TaggedItem,
        windowSizeClass: WindowSizeClass,
        modifier: Modifier
    ) {
        renderContent(state, item, windowSizeClass, modifier)
    }

    @Composable
    private fun renderContent(
        state: Outcome,
        item: TaggedItem,
        windowSizeClass: WindowSizeClass,
        modifier: Modifier
    ) {
        // Each branch hands the caller's modifier to the chosen button, but windowSizeClass
        // reaches only the idle and busy buttons.
        when (state) {
            Outcome.Idle -> ActionButtons.ActionButton(
                item, modifier, windowSizeClass
            )

            Outcome.Busy -> LoadingButton(
                item, modifier, windowSizeClass
            )

            // The Box gets its own full-width modifier instead of the caller's, so the finished
            // text button is pinned to the top-left across the whole width.
            Outcome.Finished -> Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                AlignedTextButton.ShowTextButton(
                    item = item, modifier = modifier, textAlign = TextAlign.Left
                )
            }
        }
    }
}
