/*
 * Composes the body of a document sheet from state and callbacks captured at construction: it
 * builds a document label and a count label, picks one action by confirmMode, and hands the body a
 * cancel callback only in confirm mode. Both action variants get the same sheet state, coroutine
 * scope, flags and scroll state. The file-wide opt-in is needed because SheetState is experimental
 * Material3 API.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.model16.DocumentType
import app.state5.CaptureOptions
import app.strings.StringIds2
import app.strings.StringLookup
import kotlinx.coroutines.CoroutineScope

internal class SheetContentLambda(
    val options: CaptureOptions?,
    val documentType: DocumentType,
    val context: Context,
    val confirmMode: MutableState<Boolean>,
    val onCancel: () -> Unit,
    val scrollState: ScrollState,
    val onOpen: () -> Unit,
    val sheetState: SheetState,
    val scope: CoroutineScope,
    val visibleFlag: MutableState<Boolean>,
    val secondaryFlag: MutableState<Boolean>,
    val onOpenAlt: () -> Unit,
) {
    @Composable
    fun renderContent(columnScope: ColumnScope) {
        val documentLabel = buildDocumentLabel(options, documentType, context)
        // A missing count label becomes an empty string, so the body always receives text rather
        // than null.
        val countLabel = buildCountLabel(options, documentType, context).orEmpty()
        // Reading confirmMode.value here means a change to it recomposes and swaps between the
        // open and alternate action.
        val action = if (confirmMode.value) {
            TaggedItem(
                stringResource(StringIds2.openActionLabel),
                StringLookup.decode(18714),
                action = SheetOpenAction(
                    onOpen, sheetState, scope, visibleFlag, secondaryFlag, scrollState
                )
            )
        } else {
            TaggedItem(
                stringResource(StringIds2.openAltActionLabel),
                StringLookup.decode(18715),
                action = SheetOpenAltAction(
                    onOpenAlt, sheetState, scope, visibleFlag, secondaryFlag, scrollState
                )
            )
        }
        // Cancel is passed only when confirmMode is true; otherwise the body gets null.
        val onCancelOrNull = if (confirmMode.value) onCancel else null

        DocumentSheetBody(documentLabel, countLabel, action, scrollState, onCancelOrNull)
    }
}
