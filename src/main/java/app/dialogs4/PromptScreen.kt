/*
 * Shows a screen for choosing one account from an OptionPicker and confirming the choice.
 * PromptScreen collects the picker's selected account as lifecycle-aware state and passes it to
 * the stateless PromptLayout, along with the items, the enabled flag and the picker's methods as
 * callbacks. PromptLayout draws a top bar with back and settings actions, a title block, a picker
 * whose header shows the current selection, and a full-width confirm button. The user's choices
 * flow back only through the callbacks, so any change to the selection has to come from the
 * picker's own state.
 */
package app.dialogs4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert.SettingsItem
import app.button.ActionButtons
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.contract.Account
import app.finance.AccountLink
import app.finance.Adjustment
import app.finance.BankAccount
import app.finance.Code
import app.finance.CurrencyAmount
import app.format3.CaseNormalizer
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.planner.OptionPicker
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.picker.PickerScreen
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * A fixed Account with a balance of 987.65 in Code.Primary and a counter account whose IBAN, BIC
 * and name are looked up through StringLookup.
 */
private val DefaultPrompt =
    Account(
        id = StringLookup.decode(47931),
        balance = CurrencyAmount(currency = Code.Primary, value = 987.65),
        counterAccount =
            AccountLink(
                account =
                    BankAccount(
                        iban = StringLookup.decode(47928),
                        bic = StringLookup.decode(47929),
                    ),
                name = StringLookup.decode(47930),
            ),
    )

@Composable
internal fun PromptScreen(
    picker: OptionPicker,
    modifier: Modifier = Modifier,
) {
    // The flow is collected only while the lifecycle is at least STARTED, so updates made while
    // the screen is in the background show up when it returns.
    val state = picker.selectedState.collectAsStateWithLifecycle()
    // The value is read during composition, so each new selection recomposes PromptScreen and
    // passes the new account down.
    val sel = unwrapState(state)

    // Every picker action is passed as a method reference, so the layout holds no state of its own
    // and never changes the selection directly.
    PromptLayout(
        enabled = picker.enabled,
        selected = sel,
        items = picker.items.toPersistentList(),
        onOptionSelected = picker::select,
        onBackClicked = picker::dismiss,
        onSettingsClicked = picker::openInfo,
        onPickerClicked = picker::confirm,
        modifier = modifier,
    )
}

@Composable
private fun PromptLayout(
    enabled: Boolean,
    selected: Account,
    items: ImmutableList<Account>,
    onOptionSelected: (Account) -> Unit,
    onBackClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onPickerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon =
                    NavigationIcon.BackIcon(
                        onClick = onBackClicked,
                    ),
                actions =
                    persistentListOf<ActionSpec>(
                        ActionSpec.DefaultOption(onClick = onSettingsClicked),
                    ),
            )
        },
        content = { pads ->
            val instruction = stringResource(StringIds2.vU)
            // more than one account to choose from
            val convertible = items.size > 1
            LayoutComponents.ResponsiveContainer(
                modifier = Modifier.fillMaxSize().padding(pads),
            ) {
                // rememberScrollState keeps the scroll position across recompositions, and
                // verticalScroll lets tall content scroll on small windows.
                Column(
                    modifier =
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(
                                // horizontal
                                horizontal = AppDimensions.sizeDp24,
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    SpacerSizes.spacer1()
                    // The title depends on two flags. For example, three items with enabled true
                    // give Ll, while one item with enabled false gives GG.
                    val pickerTitle =
                        stringResource(
                            if (convertible) {
                                if (enabled) {
                                    StringIds2.Ll
                                } else {
                                    StringIds2.lu
                                }
                            } else {
                                if (enabled) {
                                    StringIds2.ej
                                } else {
                                    StringIds2.GG
                                }
                            },
                        )

                    // When the picker is disabled, the subtitle is null, so TextBlock receives no
                    // secondary text.
                    val description =
                        if (enabled) {
                            stringResource(StringIds2.DU)
                        } else {
                            null
                        }
                    // The header item's description is the selected counter account's IBAN and may
                    // be null.
                    val telephone = selected.counterAccount.account.iban

                    TextBlock(
                        // primaryText
                        title = pickerTitle,
                        // secondaryText
                        subtitle = description,
                    )
                    SpacerSizes.spacer1()

                    // The header is a SwitchItem for the selected account, and it is checked
                    // exactly when there is more than one item to choose from.
                    val selectedItem =
                        SettingsItem
                            .SwitchItem(
                                title = selected.counterAccount.name,
                                description = telephone,
                                icon = Adjustment.AmountOnly(selected.balance),
                                checked = convertible,
                                semantics =
                                    remember(selected) {
                                        { accessibility: SemanticsPropertyReceiver ->
                                            val text = selected.counterAccount.account.iban
                                            // The accessibility text is set only when the IBAN is
                                            // non-null. Otherwise the item keeps its default
                                            // semantics. The lambda is remembered per selected
                                            // account, so it is rebuilt only when the selection
                                            // changes.
                                            if (text != null) {
                                                // Screen readers hear the IBAN after
                                                // CaseNormalizer.normalize, not the raw value that
                                                // is displayed.
                                                accessibility.text =
                                                    AnnotatedString(CaseNormalizer.normalize(text))
                                            }
                                        }
                                    },
                            )

                    // This uses the same string resource as instruction, which labels each row,
                    // but here it serves as the picker dialog's title.
                    val selectionTitle = stringResource(StringIds2.vU)

                    // Items are handed to the picker wrapped in Result2.Loading2. Choosing a row
                    // forwards the account to onOptionSelected, which is picker.select. The
                    // onShown and onHeaderClick callbacks do nothing.
                    PickerScreen(
                        headerItem = selectedItem,
                        dialogTitle = selectionTitle,
                        result = Result2.Loading2(items),
                        itemContent = {
                                    item: Account,
                            onItemClick: () -> Unit,
                            ->
                            SettingsItem.SwitchItem(
                                title = item.counterAccount.name,
                                subtitle = instruction,
                                description = item.counterAccount.account.iban,
                                icon = Adjustment.AmountOnly(item.balance),
                                onClick = onItemClick,
                                semantics =
                                    remember(item) {
                                        { accessibility: SemanticsPropertyReceiver ->
                                            val text = item.counterAccount.account.iban
                                            // This is the same rule as for the header: the
                                            // normalized IBAN becomes the row's accessibility text
                                            // only when it is non-null.
                                            if (text != null) {
                                                accessibility.text =
                                                    AnnotatedString(CaseNormalizer.normalize(text))
                                            }
                                        }
                                    },
                            )
                        },
                        onItemSelected = { it: Account -> onOptionSelected(it) },
                        onShown = {},
                        onHeaderClick = {},
                        modifier = Modifier.testTag(StringLookup.decode(8989)),
                    )

                    SpacerSizes.spacer1()
                    // The label of the confirm button comes from the string resource pX.
                    val selectButtonText =
                        stringResource(
                            StringIds2.pX,
                        )
                    // The model pairs the label with a test tag from StringLookup, so UI tests can
                    // find the button. A click calls onPickerClicked, which is picker.confirm.
                    val selectButtonModel =
                        TaggedItem(
                            label = selectButtonText,
                            tag = StringLookup.decode(8990),
                            onClick = onPickerClicked,
                        )
                    // The button uses the LargeFullWidth size and is drawn below the picker,
                    // between two spacers.
                    ActionButtons.ActionButton(
                        item = selectButtonModel,
                        size = WindowSizeClass.LargeFullWidth,
                    )
                    SpacerSizes.spacer1()
                } // Column
            } // ResponsiveContainer
        }, // content
    ) // AppScaffold
} // PromptLayout

/**
 * This reads the current value of the state. Because PromptScreen calls it during composition,
 * PromptScreen is subscribed to that state and recomposes when the value changes.
 */
private fun unwrapState(state: State<Account>): Account = state.value
