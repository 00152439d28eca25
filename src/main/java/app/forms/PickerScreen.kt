/*
 * Shows a searchable list of the values in a successful MapState result and reports the key of the
 * value the user picks, or shows an alert when the result is Empty or Closed. The mapResult
 * content is drawn inside one OverlayScaffold and loaderState in a second OverlayScaffold used as
 * the loader overlay. PickerScreen forwards to the top-level function unchanged.
 */
package app.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.FilteredSearchField
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.error.InteractionType
import app.error.OverlayScaffold
import app.model11.PaymentState
import app.result.Result2
import app.strings.StringIds2
import app.ui4.GroupedListUi
import kotlinx.collections.immutable.toImmutableList

@Composable
fun PickerDialog(
    isBackEnabled: Boolean,
    mapResult: Result2?,
    loaderState: Result2?,
    onValueSelected: (String) -> Unit,
    onError: (Throwable) -> Unit,
) {
    OverlayScaffold(mapResult, onError = onError) {
        val dialogState = rememberDialogState(true)
        // Set once a value was picked or the picker was dismissed; hides the picker
        var errorMessage by remember(mapResult) { mutableStateOf(isBackEnabled) }
        // Only a Success payload is examined; null, failures and other payloads reach the empty
        // else branch and draw nothing here.
        when ((mapResult as? Result2.Success)?.getOrNull()) {
            is PaymentState.MapState -> {
                if (!errorMessage) {
                    buildItemList(
                        mapResult!!.getOrNull() as PaymentState.MapState,
                        { value ->
                            onValueSelected(value)
                            errorMessage = true
                        },
                        { errorMessage = true },
                    )
                }
            }

            PaymentState.Empty -> {
                // The Empty and Closed alerts share dialogState, which starts open.
                AlertDialog(
                    stringResource(StringIds2.emptyStateMessage),
                    state = dialogState,
                )
            }
            PaymentState.Closed -> {
                AlertDialog(
                    stringResource(StringIds2.closedStateMessage),
                    state = dialogState,
                )
            }
            else -> {}
        }
    }
    // Drawn after the content, independent of mapResult.
    OverlayScaffold(loaderState, InteractionType.LOADER_OVERLAY, onError)
}

/**
 * The list filters the map's values, and a click maps the value back to its key by taking the
 * first entry with an equal value, so with {"a"=X, "b"=X}, clicking X reports "a".
 */
@Composable
private fun buildItemList(
    mapState: PaymentState.MapState,
    onValueSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    FilteredSearchField(
        onDismiss = onDismiss,
        placeholder = stringResource(StringIds2.pickerHint),
        items = mapState.map.values.toList(),
        content = { innerPadding, filteredItems ->
            val focusLabel = stringResource(StringIds2.listLabel)
            GroupedListUi.GroupedList(
                items = filteredItems.filterNotNull().toImmutableList(),
                onItemClick = { selectedItem ->
                    val key = mapState.map.entries.first { it.value == selectedItem }.key
                    onValueSelected(key)
                },
                modifier = Modifier.padding(innerPadding),
                emptyMessage = focusLabel,
            )
        }
    )
}

/** [PickerDialog] under the names that the account screens call it by. */
object PickerScreen {
    /**
     * Arguments pass through in the same order, so isDateField becomes isBackEnabled and
     * otherResult becomes loaderState.
     */
    @Composable
    fun PickerDialog(
        isDateField: Boolean,
        result: Result2?,
        otherResult: Result2?,
        onSubmitName: (String) -> Unit,
        onEvent: (Throwable) -> Unit,
    ) = app.forms.PickerDialog(isDateField, result, otherResult, onSubmitName, onEvent)
}
