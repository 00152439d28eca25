/*
 * Builds Compose preview lambdas that each feed ListContent one fixed Result2 state: loading with
 * sample data, success with default arguments, or failure with an offline error. The close and
 * select callbacks are no-ops, so the previews only display a state and do not react to input.
 */
package app.preview6

import androidx.compose.runtime.Composable
import app.model.contact.ContactSection
import app.request3.RetryState
import app.result.Result2
import app.strings.StringLookup
import app.ui.indicator.OverlayBox
import com.obtavex.mobile.securetransport.http.HTTPException

object ComposePreviews {

    /**
     * Draws only what OverlayBox.showOverlay produces; no Result2 state or list is involved.
     */
    val screenPreview: @Composable () -> Unit = {
        OverlayBox.showOverlay()
    }

    val itemSheetPreview: @Composable (Result2.Failure) -> Unit = {
    }

    /**
     * Loading state carrying two sample sections whose code, title and subtitle text come from
     * StringLookup by numeric key; both item lists are empty.
     */
    val alertListPreview: @Composable () -> Unit = {
        ListContent(
            state = Result2.Loading2(
                data = listOf(
                    ContactSection(
                        sectionCode = StringLookup.lookup(9768),
                        title = StringLookup.lookup(9769),
                        subtitle = StringLookup.lookup(9767),
                        items = emptyList()
                    ),
                    ContactSection(
                        sectionCode = StringLookup.lookup(9771),
                        title = StringLookup.lookup(9772),
                        subtitle = StringLookup.lookup(9770),
                        items = emptyList()
                    ),
                )
            ),
            onClose = {},
            onSelect = { _ -> }
        )
    }

    /**
     * Success is built entirely from its default constructor arguments.
     */
    val emptyStatePreview: @Composable () -> Unit = {
        ListContent(
            state = Result2.Success(),
            onClose = {},
            onSelect = { _ -> }
        )
    }

    /**
     * Failure pairs a default RetryState with HTTPException.NotConnectedToInternet, giving the
     * error branch a concrete throwable.
     */
    val errorPreview: @Composable () -> Unit = {
        ListContent(
            state = Result2.Failure(
                meta = RetryState(),
                throwable = HTTPException.NotConnectedToInternet,
            ),
            onClose = {},
            onSelect = { _ -> }
        )
    }
}
