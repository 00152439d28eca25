/*
 * Holds three composable preview lambdas. One draws a spacer above a header, and two render
 * showContent with no-op callbacks and a UiState built from different bk_2.a results, so each
 * shows a different fixed state.
 */
package app.preview

import androidx.compose.runtime.Composable
import app.icons.spacer1
import app.strings.bk_2

object PreviewSamples {

    val firstPreview: @Composable () -> Unit =
        {
            spacer1()
            buildHeader()
        }

    /**
     * Every callback is empty, so interacting with this preview changes nothing.
     */
    val secondPreview: @Composable () -> Unit =
        {
            showContent(
                onBack = {},
                onOption = {},
                onConfirm = {},
                onInput = {},
                onDelete = {},
                onDismissError = {},
                state = UiState(
                    bk_2.a(36587)
                ),
            )
        }

    val thirdPreview: @Composable () -> Unit =
        {
            showContent(
                onBack = {},
                onOption = {},
                onConfirm = {},
                onInput = {},
                onDelete = {},
                onDismissError = {},
                state = UiState(
                    bk_2.a(36552)
                ),
            )
        }
}
