/*
 * Renders a filter form for a transaction list: a row of direction chips, two date fields that
 * open a date picker, and minimum and maximum amount fields. These sit inside a scaffold with a
 * close icon, a reset action and an apply chip. HistoryScreen takes the form and handler methods
 * from a FilterDialogViewModel and passes them into TransactionsScreen. TransactionsScreen keeps
 * no state of its own: it reads the chosen direction from the model's flow and sends every user
 * action back out through callbacks. The reset, apply and screen-entry actions each log a
 * SearchTracker event before the callback runs or the screen shows.
 */
package app.transactions

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.button.LazyTaggedList
import app.button.TaggedItem
import app.challenge.Direction
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.filter2.FilterDialogViewModel
import app.filter2.FilterFormModel
import app.filter3.DecimalFilter
import app.flow5.asAppCompatActivity
import app.flow5.showDatePickerWithDefaults
import app.format3.LocalizedNumberFormatter
import app.format3.NumberFormatter
import app.inputfield.ButtonField
import app.inputfield.DecimalField
import app.list2.UiState
import app.list3.AppBars
import app.locale.LocaleLocal
import app.section.SectionModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.labels.labelRow
import app.ui.theme.AppDimensions
import app.ui.util.LocalActivity
import app.ui4.ItemListScreen
import app.validation.Rule
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import transactions.search.SearchTracker
import java.time.LocalDate
import java.time.ZoneId

/**
 * Stateless form UI: every value comes from the model and every change goes out through a
 * callback, so the caller owns all the state. The reset and apply actions call SearchTracker first
 * and the callback second, so the event is logged even if the callback closes the screen.
 */
@Composable
fun TransactionsScreen(
    model: FilterFormModel,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onFilterSelected: (Direction) -> Unit,
    onEndDateChanged: (LocalDate) -> Unit,
    onStartDateChanged: (LocalDate) -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collects the chosen direction only while the lifecycle is at least STARTED, and recomposes
    // the chip row whenever the flow emits a new value.
    val filterClass by model.filterFlow.collectAsStateWithLifecycle()
    // The order of these pairs is the order of the chips. Each pair's first element is the key
    // that the click handler below casts back to Direction.
    val chipOptions = listOf(
        Direction.ALL to LazyTaggedList.Entry.TextItem((stringResource(StringIds2.directionAll))),
        Direction.IN to LazyTaggedList.Entry.TextItem((stringResource(StringIds2.directionIn))),
        Direction.OUT to LazyTaggedList.Entry.TextItem((stringResource(StringIds2.directionOut))),
    )
    // Resolved here, in composable scope, so the topBar lambda gets a plain string.
    val filtersTitle = stringResource(StringIds2.filtersTitle)
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon(
                    onClick = onDismiss
                ),
                title = filtersTitle,
                actions = persistentListOf(
                    ActionSpec.Option(
                        label = Icons.reset,
                        badge = StringIds2.resetFilters,
                        action = {
                            SearchTracker.instance.trackResetFilters()
                            onReset()
                        }
                    )
                )
            )
        }
    ) { values ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header label for the direction chips that follow.
            labelRow(
                title = stringResource(StringIds2.directionLabel),
            )

            // The cast in onClick depends on every key in chipOptions being a Direction. A key of
            // any other type would throw ClassCastException when its chip is tapped.
            LazyTaggedList.renderList(
                pairs = chipOptions.toImmutableList(),
                selected = filterClass,
                onClick = { onFilterSelected(it as Direction) },
                padding = AppDimensions.sizeDp12
            )

            // The sections are rebuilt on every recomposition from the model's current field
            // definitions. The single primary chip logs the apply event and then calls onConfirm.
            ItemListScreen.Content(
                sections = createMenuItems(
                    model = model,
                    onEndDateChanged = onEndDateChanged,
                    onStartDateChanged = onStartDateChanged
                ),
                chips = persistentListOf(
                    app.button.ChipSpec(
                        variant = app.button.ChipSpec.ChipVariant.Primary,
                        item = TaggedItem(
                            text = stringResource(StringIds2.applyFilters),
                            action = {
                                SearchTracker.instance.trackApplyFilters()
                                onConfirm()
                            }
                        )
                    )
                )
            )
        }
    }
}

/**
 * Entry point that wires a FilterDialogViewModel to TransactionsScreen through method references,
 * so the view model receives every form event directly.
 */
@Composable
fun HistoryScreen(
    viewModel: FilterDialogViewModel,
    modifier: Modifier = Modifier
) {
    // The key is constant, so the screen-view event fires once each time this composable enters
    // composition and not on later recompositions.
    LaunchedEffect(true) {
        SearchTracker.instance.trackFiltersScreen()
    }

    // The view model's form object is passed through as is, so the fields read the view model's
    // own state.
    val filterState = viewModel.form

    TransactionsScreen(
        model = filterState,
        onDismiss = viewModel::cancel,
        onConfirm = viewModel::apply,
        onFilterSelected = viewModel::setStatus,
        onEndDateChanged = viewModel::onEndDateChanged,
        onStartDateChanged = viewModel::onStartDateChanged,
        onReset = viewModel::resetFilters,
        modifier = modifier
    )
}

/**
 * Builds two sections: date fields, then amount fields. The amount fields use a two-decimal
 * DecimalFilter and a two-digit LocalizedNumberFormatter in the current locale. Only the maximum
 * field maps Rule.AmountErrorCode.AMOUNT_TOO_LOW to an error message. Each date field casts its
 * definition's value to LocalDate?, so a non-null value of any other type would throw when the
 * field is tapped.
 */
@Composable
private fun createMenuItems(
    model: FilterFormModel,
    onEndDateChanged: (LocalDate) -> Unit,
    onStartDateChanged: (LocalDate) -> Unit,
): ImmutableList<SectionModel> {
    // When no AppCompatActivity is available, activity is null and the date fields' onClick
    // lambdas do nothing, because each is wrapped in activity?.let.
    val activity = LocalActivity.current?.asAppCompatActivity()

    // Every entry is a non-null constructor call, so listOfNotNull keeps both sections, dates
    // first and amounts second.
    return listOfNotNull(
        SectionModel(
            items = listOfNotNull(
                UiState.Resolved(
                    ButtonField(
                        name = stringResource(StringIds2.startDateLabel),
                        definition = model.startDate,
                        placeholder = stringResource(StringIds2.startDatePlaceholder),
                        suffix = LabelItem(
                            Icons.calendar,
                            null
                        ),
                        onClick = {
                            activity?.let { appCompatActivity ->
                                showDatePicker(
                                    activity = appCompatActivity,
                                    id = ZoneId.of(
                                        appCompatActivity.getString(
                                            StringIds2.timeZoneId
                                        )
                                    ),
                                    today = LocalDate.now(),
                                    selected = model.startDate.value as LocalDate?,
                                    onResult = onEndDateChanged
                                )
                            }
                        }
                    )
                ),
                UiState.Resolved(
                    ButtonField(
                        name = stringResource(StringIds2.endDateLabel),
                        definition = model.endDate,
                        placeholder = stringResource(StringIds2.endDatePlaceholder),
                        suffix = LabelItem(
                            Icons.calendar,
                            null,
                        ),
                        onClick = {
                            activity?.let { appCompatActivity ->
                                showDatePicker(
                                    activity = appCompatActivity,
                                    id = ZoneId.of(
                                        appCompatActivity.getString(
                                            StringIds2.timeZoneId
                                        )
                                    ),
                                    today = LocalDate.now(),
                                    selected = model.endDate.value as LocalDate?,
                                    onResult = onStartDateChanged
                                )
                            }
                        }
                    )
                ),
            ).toImmutableList(),
            header = stringResource(StringIds2.dateSectionTitle),
            hasAction = false
        ),
        SectionModel(
            items = listOfNotNull(
                UiState.Prompt(
                    reason = DecimalField(
                        definition = model.minAmount,
                        state = model.formatter,
                        locale = LocaleLocal.current,
                        placeholder = NumberFormatter.formatAmount(
                            LocaleLocal.current,
                            StringLookup.get(56406),
                            null
                        ),
                        action = {},
                        name = stringResource(StringIds2.minAmountLabel),
                        validators = listOf(DecimalFilter(LocaleLocal.current, decimals = 2)),
                        tags = listOf(
                            LocalizedNumberFormatter(LocaleLocal.current, 2)
                        )
                    )
                ),
                UiState.Prompt(
                    reason = DecimalField(
                        definition = model.maxAmount,
                        state = model.formatter,
                        locale = LocaleLocal.current,
                        placeholder = NumberFormatter.formatAmount(
                            LocaleLocal.current,
                            StringLookup.get(56407),
                            null
                        ),
                        action = {},
                        name = stringResource(StringIds2.maxAmountLabel),
                        validators = listOf(DecimalFilter(LocaleLocal.current, decimals = 2)),
                        tags = listOf(
                            LocalizedNumberFormatter(LocaleLocal.current, 2)
                        ),
                        choices = persistentMapOf(
                            Rule.AmountErrorCode.AMOUNT_TOO_LOW to stringResource(StringIds2.amountTooLowError),
                        )
                    )
                ),
            ).toImmutableList(),
            header = stringResource(StringIds2.amountSectionTitle),
            hasAction = false
        ),
    ).toImmutableList()
}

/**
 * Thin wrapper that opens the shared date picker. The zone comes from a string resource in the
 * caller, and ZoneId.of throws if that resource is not a valid zone ID. It passes today as the
 * reference date and the field's current value as the preselection.
 */
private fun showDatePicker(
    activity: AppCompatActivity,
    id: ZoneId,
    today: LocalDate,
    selected: LocalDate?,
    onResult: (LocalDate) -> Unit
) {
    // Shown through the activity's support fragment manager. The chosen date is delivered to
    // onResult, and the second argument is passed as null.
    activity.supportFragmentManager.showDatePickerWithDefaults(
        id,
        null,
        today,
        selected,
        onDateSelected = onResult
    )
}
