/*
 * SheetContentLambda uses this open callback in confirm mode. It runs onOpen, sets visibleFlag
 * true, starts hiding the sheet and scrolls the content back to the top.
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

internal class SheetOpenAction(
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
        // Once the hide finishes, SheetClearErrorAction sets secondaryFlag back to false.
        hideSheet(
            sheetState = sheetState,
            scope = scope,
            onHidden = SheetClearErrorAction(secondaryFlag)
        )
        // The scroll reset runs in its own coroutine in scope, apart from the onHidden callback.
        scope.launch { SheetScrollToTopJob(scrollState) }
    }
}
