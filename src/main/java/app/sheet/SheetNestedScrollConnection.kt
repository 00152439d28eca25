package app.sheet

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Only onPostScroll is overridden. The pre-scroll and fling callbacks keep the interface defaults.
 */
internal class SheetNestedScrollConnection : NestedScrollConnection {
    // Takes none of the scroll left over after the child has scrolled.
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return Offset.Zero
    }
}
