/*
 * SheetContentLambda uses this open callback when confirmMode is false. It runs the alternate
 * onOpen, sets visibleFlag true, starts hiding the sheet and scrolls the content back to the top.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.ui.util.hideSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetOpenAltAction(
    val onOpen: () -> Unit,
    val sheetState: SheetState,
    val scope: CoroutineScope,
    val visibleFlag: MutableState<Boolean>,
    val secondaryFlag: MutableState<Boolean>,
    val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        onOpen()
        setVisibleFlag(visibleFlag, true)
        // Once the hide finishes, SheetClearErrorAltAction sets secondaryFlag back to false.
        hideSheet(
            sheetState = sheetState,
            scope = scope,
            onHidden = SheetClearErrorAltAction(secondaryFlag)
        )
        // The scroll reset runs in its own coroutine in scope, apart from the onHidden callback.
        scope.launch { SheetScrollToTopAltJob(scrollState) }
    }
}
