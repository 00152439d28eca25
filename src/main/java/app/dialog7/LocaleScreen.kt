/*
 * Renders a limit-setting screen in Compose, starting from a LimitViewModel's state and callbacks.
 * LocaleScreen collects the model's state, LocaleContent turns the selected option and entered
 * amount into enablement flags, and LocaleScaffold draws a top bar, the option sections, one
 * primary chip and a load-state overlay. The selected text and the amount are collected as
 * lifecycle-aware state, so each change recomposes this chain from LocaleContent down. Picking an
 * option writes back through FormField.update, and the primary chip calls the model's
 * launchLimitCheck.
 */
package app.dialog7

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.InteractionType
import app.error.OverlayScaffold
import app.finance.Code
import app.finance.CurrencyAmount
import app.filter3.DecimalFilter
import app.format2.DecimalFieldAdapter
import app.format3.LocalizedNumberFormatter
import app.format3.NumberFormatter
import app.form4.FormField
import app.inputfield.DecimalField
import app.limit.CodedValue
import app.limit.LimitViewModel
import app.list2.UiState
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.result.Result2
import app.section.SectionModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Passes the model's fields and method references to LocaleContent by position, so their order
 * must match that signature exactly.
 */
@Composable
fun LocaleScreen(limit: LimitViewModel, modifier: Modifier = Modifier) {
    val result by limit.limitState.collectAsStateWithLifecycle()
    LocaleContent(
        result,
        { limit.showLimitInfo(it) },
        limit::onInputChanged,
        limit::launchLimitCheck,
        limit.fee,
        limit.message,
        limit.currencyLabel,
        limit.items,
        limit.amount,
        limit.limit,
        limit.inputField,
        modifier
    )
}

@Composable
fun LocaleContent(
    result: Result2?,
    onContext: (Context) -> Unit,
    onInput: () -> Unit,
    onAction: () -> Unit,
    fee: Code,
    field: FormField,
    currencyLabel: String,
    items: List<CodedValue>,
    amount: CurrencyAmount,
    limit: CurrencyAmount,
    inputField: DecimalFieldAdapter,
    modifier: Modifier = Modifier
) {
    val selectionState =
        field.textState.collectAsStateWithLifecycle()
    // Starts at amount until the adapter's flow emits, so before any input the second branch below
    // cannot be taken.
    val amountState =
        inputField.valueFlow.collectAsStateWithLifecycle(amount)

    // Uses the adapter's current value rather than amountState, and only feeds the prompt's error
    // flag, not the button.
    val isWithinLimit =
       LimitViewModel.isWithinLimit(inputField.currentValue?.value, limit.value)
    // Enabled when the first marker value is selected and differs from the label,
    // or when the second one is selected and a changed amount is within the limit.
    val isButtonEnabled =
        when {
            // Branches are checked in order and the first match wins; the second also needs
            // amountState to differ from amount before the limit check runs.
            selectionState.value == StringLookup.get(38008) && selectionState.value != currencyLabel -> true
            selectionState.value == StringLookup.get(38009) && amountState.value != amount ->
                LimitViewModel.isWithinLimit(amountState.value?.value, limit.value)
            else -> false
        }
    LocaleScaffold(
        result,
        onContext,
        onInput,
        onAction,
        {
            // Clicking an option writes its code into the form field, whose textState then comes
            // back as selectionState and recomputes the flags above.
            field.update(
                it,
            )
        },
        fee,
        selectionState.value,
        isButtonEnabled,
        isWithinLimit,
        items,
        limit,
        inputField,
        modifier
    )
}

/**
 * Lays out the screen from already-computed flags and callbacks, holding no state of its own
 * beyond the context it reads.
 */
@Composable
fun LocaleScaffold(
    result: Result2?,
    onContext: (Context) -> Unit,
    onBack: () -> Unit,
    onAction: () -> Unit,
    onSelect: (String) -> Unit,
    fee: Code,
    selectedCode: String?,
    buttonEnabled: Boolean,
    withinLimit: Boolean,
    items: List<CodedValue>,
    limit: CurrencyAmount,
    inputField: DecimalFieldAdapter,
    modifier: Modifier = Modifier
) {
    // Read during composition because onContext runs later from a click, where LocalContext cannot
    // be read.
    val context = LocalContext.current
    AppScaffold(
        modifier = modifier,
        topBar = {
            val contentDescription =
                stringResource(StringIds2.screenTitle)

            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption({ onContext(context) })),
                title = contentDescription
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val groupItems = createMenuItems(
                items,
                selectedCode,
                fee,
                inputField,
                limit,
                onSelect,
                withinLimit
            )
            val label = stringResource(StringIds2.primaryActionLabel)
            // The chip's state combines the current result with the enablement flag computed in
            // LocaleContent.
            val itemState = ItemState.ItemStateFactory.of(result, buttonEnabled)
            // remember keyed on onAction keeps the click lambda the same across recompositions
            // until the callback itself changes.
            val primaryItem = TaggedItem(
                label,
                StringLookup.get(44458),
                itemState,
                remember(onAction) { { onAction() } },
            )
            ItemListScreen.Content(
                sections = groupItems,
                chips = persistentListOf(
                    ChipSpec(ChipSpec.ChipVariant.Primary, primaryItem)
                )
            )
        }

        // Placed after the column so it draws above the list; it takes the same result, asks for
        // interaction to be blocked, and its callback does nothing.
        OverlayScaffold.loadStateOverlay(
            result,
            InteractionType.BLOCK_INTERACTION,
            {}
        )
    }
}

/**
 * Builds one options section and, only for one selected code, a second section holding the amount
 * prompt.
 */
@Composable
private fun createMenuItems(
    items: List<CodedValue>,
    selectedCode: String?,
    fee: Code,
    inputField: DecimalFieldAdapter,
    limit: CurrencyAmount,
    onSelect: (String) -> Unit,
    withinLimit: Boolean
): ImmutableList<SectionModel> {
    // stringResource and remember run inside map during composition; each row's lambda is keyed on
    // onSelect and the item, and the row's tag is the item's code.
    val optionItems = items.map { item ->
            val label = stringResource(item.precision)
            UiState.LabelItem(
                text = label,
                selected = item.code == selectedCode,
                restartGroup = true,
                onClick = remember(onSelect, item) { { onSelect(item.code) } },
                tag = item.code,
            )
        }.toImmutableList()
    val header = stringResource(StringIds2.optionsHeader)
    val optionsSection = SectionModel(optionItems, header = header, showDividers = true)
    val locale = LocaleLocalHolder.localeLocal.current
    val filterLocale = LocaleLocalHolder.localeLocal.current
    // The field gets a DecimalFilter with decimalSeparators set to zero and a formatter also given
    // zero, both in the current locale.
    val filters = listOf(
        DecimalFilter(locale = filterLocale, decimalSeparators = 0)
    )
    val formatterLocale = LocaleLocalHolder.localeLocal.current
    val decimalField =
        DecimalField(
            fee,
            locale,
            definition = inputField,
            tags = listOf(LocalizedNumberFormatter(formatterLocale, 0)),
            validators = filters,
            action = {},
        )
    val templateId = StringIds2.amountPairTemplate
    val textLocale = LocaleLocalHolder.localeLocal.current
    val feeCode = fee.code
    // Fills a two-argument template: the first part comes from a lookup value with the fee's code,
    // the second from the limit's value and currency, each formatted for the current locale with
    // the same false and zero options.
    val text =
        stringResource(
            templateId, NumberFormatter.formatDecimalPartsDefault(textLocale, StringLookup.get(38020), feeCode, false, 0),
            NumberFormatter.formatDecimalPartsDefault(
                LocaleLocalHolder.localeLocal.current,
                limit.value.toString(),
                limit.currency.code,
                false,
                0
            )
        )
    // When withinLimit is false the prompt receives true, so an amount that fails the limit check
    // marks the prompt.
    val prompt = UiState.Prompt(decimalField, text, !withinLimit)
    val promptSection = SectionModel(prompt, showDividers = false)
    // listOfNotNull drops the prompt section unless the selected code equals the lookup value, so
    // the result holds one section or two, options always first.
    return listOfNotNull(
        optionsSection,
        if (selectedCode != StringLookup.get(38021)) null else promptSection,
    ).toImmutableList()
}
