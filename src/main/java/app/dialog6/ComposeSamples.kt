/*
 * Defines sample composable lambdas for dialog parts: button rows, a heading over scrollable text,
 * and a heading over a single-choice list. sizedContent and rootContent each pass one button row
 * as header and one content lambda as body to buildSheet, with a 400 dp height cap. Every click
 * and select handler is empty, so the samples render but do nothing.
 */
package app.dialog6

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimensions
import app.strings.bk_2
import kotlinx.collections.immutable.toImmutableMap

object ComposeSamples {
    /**
     * Both lambdas ignore the buttons they receive and draw nothing.
     */
    val emptyContent : @Composable (DialogButtons) -> Unit = {}
    val buttonContent : @Composable (DialogButtons) -> Unit = {}
    /**
     * Adds a positive button, then a negative one, and serves as the header for sizedContent.
     */
    val textContent : @Composable (DialogButtons) -> Unit = { buttons ->
        buttons.PositiveButton(bk_2.a(25604), onClick = {})
        buttons.NegativeButton(bk_2.a(25605), onClick = {})
    }
    val fieldContent : @Composable (AlertDialogState) -> Unit = {
        it.HeadingText(
            text = bk_2.a(25723)
        )
        it.ScrollableText(
            text = bk_2.a(25724)
        )
    }
    val sizedContent : @Composable () -> Unit = {
        buildSheet(
            action = KeyedEffectStore(FocusActiveState(true), false),
            maxHeight = 400.dp,
            horizontalPadding = AppDimensions.sizeDp16,
            header = textContent,
            body = fieldContent
        )
    }
    val listContent : @Composable (AlertDialogState) -> Unit = {
        it.HeadingText(
            text = bk_2.a(25670)
        )
        // Each option maps to itself
        val option1 = bk_2.a(25671)
        val option2 = bk_2.a(25672)
        val option3 = bk_2.a(25673)
        val option4 = bk_2.a(25674)
        val items = mapOf(
            option1 to option1,
            option2 to option2,
            option3 to option3,
            option4 to option4
        )
            .toImmutableMap()
        it.SingleChoiceLazyList(
            options = items,
            onSelect = {}
        )
    }

    /**
     * panelContent is declared below but read only when this lambda runs, after the object is
     * initialized, so the forward reference is never null.
     */
    val rootContent : @Composable () -> Unit = {
        buildSheet(
            action = KeyedEffectStore(FocusActiveState(true), false),
            maxHeight = 400.dp,
            horizontalPadding = AppDimensions.sizeDp16,
            header = panelContent,
            body = listContent
        )
    }
    val panelContent : @Composable (DialogButtons) -> Unit = { buttons ->
        buttons.PositiveButton(bk_2.a(25659), onClick = {})
        buttons.NegativeButton(bk_2.a(25660), onClick = {})
    }

}
