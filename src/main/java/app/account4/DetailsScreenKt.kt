/*
 * Shows a details screen driven by a SelectionViewModel. It collects the view model's results as
 * Compose state and passes that state, the settings, the date-picker model, two form fields and
 * four callbacks into a scaffold with a centered title bar. The body is a list of titled sections
 * built from form values. A field adds a label/value row only when its current value is non-null.
 * The same result feeds both the tagged item's state and a load-state overlay.
 */
package app.account4

import app.R
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.button.ItemState.ItemStateFactory
import app.button.TaggedItem
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen.ContactStep
import app.address.AddressMode
import app.datepicker3.DatePickerState
import app.datepicker3.FormViewModel
import app.error.OverlayScaffold
import app.finance.Country
import app.form4.FormField
import app.format3.DateFormatter
import app.list3.AppBars
import model3.AccountEvent.ErrorEvent
import app.result.Result2
import app.strings.StringLookup
import app.ui4.ItemListBody
import app.ui4.TitledItems
import app.viewmodel8.SelectionViewModel
import ui.banner.Banner.BannerContent

import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

@Composable
internal fun DetailsScreen(viewModel: SelectionViewModel, modifier: Modifier = Modifier) {
    // collectAsState subscribes to results, so each new emission recomposes the screen with the
    // latest value.
    val state = viewModel.results.collectAsState()
    val actionState = viewModel.settings
    val datePicker = viewModel.model
    val res = unwrapState(state)
    // The callbacks are bound method references: the back icon calls select, the single default
    // action calls reset, the tagged item calls refresh, and the overlay's retry passes an
    // ErrorEvent to attachListener.
    DetailsContent(
        actionState = actionState,
        datePicker = datePicker,
        result = res,
        firstField = viewModel.firstHolder,
        secondField = viewModel.secondHolder,
        onSelect = viewModel::select,
        onReset = viewModel::reset,
        onRefresh = viewModel::refresh,
        onAttach = viewModel::attachListener,
        modifier = modifier
    )
}
@Composable
private fun DetailsContent(
    actionState: ActionUiState,
    datePicker: DatePickerState,
    result: Result2,
    firstField: FormField,
    secondField: FormField,
    onSelect: () -> Unit,
    onReset: () -> Unit,
    onRefresh: () -> Unit,
    onAttach: (ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = { AppBars.showCenteredTitleBar(
            actionState.title,
            navigationIcon = NavigationIcon.BackIcon(onSelect),
            actions = persistentListOf(ActionSpec.DefaultOption(onReset)),
        ) },
    ) { padding ->
        val wide = LocalContext.current.resources.getBoolean(R.bool.g)
        val title = stringResource(R.string.He)
        val sections = buildSectionList(actionState, datePicker, firstField, secondField, wide)
        // ItemStateFactory.create receives the same result that drives the overlay, so the tagged
        // item and the overlay reflect one state.
        ItemListBody(
            title = title,
            sections = sections,
            taggedItem = TaggedItem(stringResource(R.string.zX), StringLookup.a(25678), ItemStateFactory.create(result, true), onRefresh),
            modifier = Modifier.padding(padding),
        )
        // The overlay is given the same result and only forwards retries to onAttach; it does not
        // refresh the list itself.
        OverlayScaffold.loadStateOverlay(result = result, onRetry = onAttach)
    }
}
/**
 * This is an unchecked cast, so the state must hold a Result2 or a ClassCastException is thrown at
 * composition.
 */
private fun unwrapState(state: State<*>): Result2 {
    return state.value as Result2
}
/**
 * Rows come out in a fixed order: name, contact rows, archived, hidden, email, locked, then date.
 * Null values are dropped, and each non-date value must be a String or the cast throws. The title
 * parameter labels only the date row.
 */
@Composable
private fun buildDetailRows(
    form: FormViewModel,
    field: FormField,
    wide: Boolean,
    title: String = stringResource(R.string.ID),
): List<BannerContent> {
    val third = form.nameField.currentValue
    val name = third?.let { BannerContent(stringResource(R.string.IQ), it as String) }
    return listOfNotNull(
        name,
        *buildContactRows(form, field, wide).toTypedArray(),
        form.archivedField.currentValue?.let {
            BannerContent(stringResource(R.string.oT), it as String)
        },
        form.hiddenField.currentValue?.let {
            BannerContent(stringResource(R.string.jp), it as String)
        },
        form.emailField.currentValue?.let {
            BannerContent(stringResource(R.string.fz), it as String)
        },
        form.lockedField.currentValue?.let { BannerContent(stringResource(R.string.eD), it as String) },
        form.dateField.currentValue?.let {
            BannerContent(
                title,
                DateFormatter.formatDateComposable(it as LocalDate),
            )
        },
    )
}
/**
 * Returns the field, link and note rows in that order, and places the title row first or last
 * depending on wide. For example, with only title and link set, wide gives [title, link] and
 * narrow gives [link, title].
 */
@Composable
private fun buildContactRows(
    form: FormViewModel,
    field: FormField,
    wide: Boolean,
): List<BannerContent> {
    val fieldRow = field.currentValue?.let { BannerContent(stringResource(R.string.b), it as String) }
    val linkRow = form.linkField.currentValue?.let { BannerContent(stringResource(R.string.hn), it as String) }
    val noteRow = form.noteField.currentValue?.let { BannerContent(stringResource(R.string.yu), it as String) }
    val contactRows = listOfNotNull(fieldRow, linkRow, noteRow)
    val titleRow = form.titleField.currentValue?.let {
        BannerContent(stringResource(R.string.De), it as String)
    }
    // Wide layouts show the title row first, otherwise last.
    return if (wide) listOfNotNull(titleRow, *contactRows.toTypedArray())
    else
        listOfNotNull(*contactRows.toTypedArray(), titleRow)
}
/**
 * Produces one TitledItems for each non-null date-picker item, and every group gets the same
 * section title. Each body holds the country row, then that form's detail rows (using its
 * secondaryField and a different date label), then the picker date.
 */
@Composable
private fun buildGroups(
    datePicker: DatePickerState,
    wide: Boolean,
): ImmutableList<TitledItems> {
    val items = datePicker.items
    val res: MutableList<TitledItems> = mutableListOf()
    // Null items are skipped entirely, so an empty or all-null list yields no groups.
    for (form in items.filterNotNull()) {
        val title = stringResource(R.string.CS)
        // The country row appears only when formatValue returns non-null for the current Country.
        val countryValue = form.form.formatValue(form.form.currentValue as Country?)?.let {
            BannerContent(
                stringResource(R.string.eV),
                it,
            )
        }
        val detailRows = buildDetailRows(
            form = form,
            field = form.secondaryField,
            wide = wide,
            title = stringResource(R.string.zO)
        )
        val dateValue = form.picker.currentValue?.let {
            BannerContent(
                stringResource(R.string.qc),
                DateFormatter.formatDateComposable(it as LocalDate)
            )
        }
        val body = listOfNotNull(countryValue, *detailRows.toTypedArray(), dateValue).toPersistentList()
        res.add(TitledItems(title, body))
    }
    return res.toPersistentList()
}
@Composable
private fun buildSectionList(
    actionState: ActionUiState,
    datePicker: DatePickerState,
    firstField: FormField,
    secondField: FormField,
    wide: Boolean,
): ImmutableList<TitledItems> {
    // The first field is only shown when both address and phone are collected.
    val first = firstField.currentValue?.takeIf {
        (actionState.screen as ContactStep).contactDetailsType == AddressMode.ADDRESS_AND_PHONE
    }
    val addressRows = first?.let {
        BannerContent(stringResource(R.string.Mn), it as String)
    }
    val detailRows = buildDetailRows(datePicker.primary, secondField, wide)
    val leadingRows: ImmutableList<BannerContent> = listOfNotNull(addressRows, *detailRows.toTypedArray()).toPersistentList()
    // The leading section is always present and has no explicit title, even when all its rows are
    // null. For example, two non-null items give three sections in total.
    val countryEntry = TitledItems(items = leadingRows)
    val descriptionEntry = buildGroups(datePicker, wide)
    return listOfNotNull(countryEntry, *descriptionEntry.toTypedArray()).toPersistentList()
}
