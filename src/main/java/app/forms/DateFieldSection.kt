/*
 * Draws a form screen: a scaffold whose top bar shows a centered title, an optional back icon and
 * one action, and whose body lists an optional header, the fields from FormFieldFactory and an
 * optional footer in one group. An alert dialog driven by the passed dialog state is drawn after
 * the scaffold. A date is picked by clicking the button field, which goes through DatePickerHelper
 * to open a picker bounded by the date field's range. The chosen date comes back only through
 * onDateSelected; this code never writes it to the view model.
 */
package app.forms

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.ActionUiState
import app.datepicker3.FormViewModel
import app.dialog6.AlertDialog
import app.dialog6.FocusActiveState
import app.inputfield.FormField
import app.list3.AppBars
import app.strings.Icons
import app.strings.StringIds2
import app.ui4.SingleGroupList
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

object DateFieldSection {
    /**
     * Holds no state: every value and callback comes from the caller, and onAction, onBack and
     * onDateSelected are only forwarded. When hideNavigation is true, onBack is not wired to
     * anything.
     */
    @Composable
    fun Content(
        title: String,
        state: ActionUiState,
        viewModel: FormViewModel,
        onBack: () -> Unit,
        onAction: () -> Unit,
        onDateSelected: (LocalDate) -> Unit,
        primaryItem: TaggedItem,
        secondaryItem: TaggedItem?,
        buttonText: String,
        dialogState: FocusActiveState,
        modifier: Modifier = Modifier,
        header: FormField? = null,
        footer: FormField? = null,
        hideNavigation: Boolean = false
    ) {
        // Captured here so that the click lambda below, which is not composable and runs later,
        // can still reach the Context.
        val context = LocalContext.current

        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showCenteredTitleBar(
                    progress = state.title,
                    navigationIcon = if (hideNavigation)
                        NavigationIcon.NoIcon
                    else
                        NavigationIcon.BackIcon(onBack),
                    actions = persistentListOf(
                        ActionSpec.DefaultOption(onAction)
                    ),
                )
            }
        ) { innerPadding ->
            // 1) Build all fields: optional header, real fields, optional footer
            val fields = buildList {
                // Add header field if provided
                header?.let { add(it) }

                // Main section fields
                addAll(
                    FormFieldFactory.createFields(
                        context,
                        viewModel,
                        buttonText,
                        Icons.H
                    ) {
                        // The picker needs the fragment manager of an AppCompatActivity; for any
                        // other Context the click does nothing and shows no error.
                        val activity = context as? AppCompatActivity ?: return@createFields
                        // The cast expects the date field to hold a LocalDate or null, and any
                        // other value type throws here. With null, DatePickerHelper chooses the
                        // day the picker opens on.
                        DatePickerHelper.showDatePicker(activity, field = viewModel.dateField, selectedDate = viewModel.dateField.currentValue as LocalDate?) { date -> onDateSelected(date) }
                    }
                )

                // Add footer field if provided
                footer?.let { add(it) }
            }.toPersistentList()

            // 2) Render the fields in a single group
            SingleGroupList(
                title = title,
                items = fields,
                primaryItem = primaryItem,
                secondItem = secondaryItem,
                modifier = Modifier.padding(innerPadding)
            )
        }

        // Error dialog
        AlertDialog(
            title = stringResource(StringIds2.kV),
            state = dialogState
        )
    }
}
