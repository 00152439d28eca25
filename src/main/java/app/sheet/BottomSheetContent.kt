/*
 * Draws the document scan screen with an optional document dialog on top and, while the secondary
 * flag is set, a modal bottom sheet. The class holds every callback and state it needs, and
 * renderContent only wires them into composables. Data flows in three layers: the dialog when a
 * page exists, then the scan content when current options exist, then the sheet. The sheet flag,
 * secondary flag and confirm flag are shared with SheetConfirmAction and SheetContentLambda, which
 * can change them. ItemClickHandler sets a secondary flag through setSecondaryFlag, which is the
 * kind of change that makes the sheet appear here.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.valvono.ui.DocumentScanScreen
import app.model16.DocumentType
import app.state5.CaptureOptions
import app.state5.DocumentPageModel
import app.ui.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

/**
 * Every dependency comes in through the constructor, so one instance renders with a fixed set of
 * callbacks and states, and only the arguments of renderContent vary per call.
 */
class BottomSheetContent(private val page: DocumentPageModel?, private val sheetPadding: PaddingValues, private val onDismiss: () -> Unit,
                         private val sheetState: SheetState, private val dialogState: DocumentType, private val onDialogDismiss: () -> Unit,
                         private val options: CaptureOptions?, private val onDialogConfirm: () -> Unit, private val sheetFlag: MutableState<Boolean>,
                         private val secondaryFlag: MutableState<Boolean>, private val interactionSource: MutableInteractionSource,
                         private val isEnabled: Boolean, private val onRetake: () -> Unit, private val onSelect: (Any?) -> Unit,
                         private val contentPadding: PaddingValues, private val context: Context, private val scrollState: ScrollState,
                         private val onSkip: () -> Unit, private val scope: CoroutineScope, private val confirmFlag: MutableState<Boolean>, private val onExtra: () -> Unit) {
    @Composable
    fun renderContent(current: CaptureOptions?, list: List<*>) {
        // remember keeps the same connection object across recompositions, so the sheet's
        // nestedScroll modifier does not get a new connection each time.
        val connection = remember { SheetNestedScrollConnection() }

        // The dialog is composed only when page is non-null, and its last argument falls back to
        // false when options is null.
        page?.let { DocumentDialog(it, dialogState, SheetConfirmAction(onDialogConfirm, options, sheetFlag, secondaryFlag), onDialogDismiss, options?.first ?: false) }

        // Children align top-start, so the 1dp box below sits in the top-left corner.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Tiny clickable box that carries the shared interaction source.
            Box(modifier = Modifier
                .size(1.dp)
                .clickable(interactionSource = interactionSource, indication = LocalIndication.current, onClick = SheetNoopAction))

            // With null current options the scan content is skipped, but the dialog and sheet can
            // still show.
            if (current != null) {
                DocumentScanScreen.Content(dialogState, isEnabled, current, list, onRetake, onDismiss, onSelect, contentPadding)
            }
        }

        // The sheet exists only while this check is true, and clearing the flag removes it from
        // composition.
        if (getSecondaryFlag(secondaryFlag)) {
            val shape = AppTheme.getElevations().sheetShape()
            // dragHandle is null, so no handle is drawn, and the scrim dims the content behind at
            // half opacity.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                modifier = Modifier
                    // The outer bottom inset is applied at the top of the sheet.
                    .padding(top = sheetPadding.calculateBottomPadding())
                    .fillMaxSize()
                    .nestedScroll(connection),
                sheetState = sheetState,
                shape = shape,
                scrimColor = Color.Black.copy(alpha = 0.5f),
                dragHandle = null
            ) {
                // The sheet's column scope is passed on, so SheetContentLambda lays out its
                // content inside the sheet.
                SheetContentLambda(options, dialogState, context, sheetFlag, onDismiss, scrollState, onSkip, sheetState, scope, confirmFlag, secondaryFlag, onExtra).renderContent(this)
            }
        }
    }
}
