/*
 * Builds a form screen where the user fills in one or more rows of account fields. Each field's
 * label, keyboard, input filter and error texts depend on its position compared with nameIndex and
 * secondIndex. FormScreen collects three view-model flows and reads the current AccountsStep
 * screen, then passes these values and view-model method references to FormScaffold. FormScaffold
 * keeps two pieces of local state: whether the account picker is open and which row opened it.
 * That row index is how an account chosen in the dialog gets bound back to the right row through
 * onBindRow.
 */
package app.form2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.button.ActionButton
import app.button.TaggedItem
import app.button.ButtonSize
import app.button.ButtonState
import app.button.ShowTextButton
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.Screen
import app.data.raw.BankAccount
import app.error.loadStateOverlay
import app.form4.BooleanSetting
import app.form4.FormField
import app.format3.TextFormatter
import app.finance.Level2
import app.action.LabelItem
import app.input.InputFilter
import app.inputfield.BaseTextField
import app.inputfield.ExpandableField
import app.inputfield.ExpandableFieldHost
import app.inputfield.TextFieldHost
import app.layout.ResponsiveContainer
import model3.AccountEvent
import app.alert.SettingsItem.SwitchItem
import app.result.Result2
import app.spacing.spacer1Vertical
import app.spacing.spacer4Vertical
import app.spacing.spacer5Vertical
import app.ui.theme.ScreenHorizontalPadding
import app.list3.showCenteredTitleBar
import app.ui.picker.ItemsDialog
import app.ui.textblock.TextBlock
import app.validation.FieldValidator
import feature.form.FormViewModel
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Renders the rows of account fields, the optional requirement checkbox and the
 * account picker, with the result overlay on top.
 */
@Composable
private fun FormScaffold(
    accounts: List<BankAccount>?,
    result: Result2?,
    groups: List<List<FormField>>,
    setting: BooleanSetting,
    onRemoveRow: (Int) -> Unit,
    onBindRow: (BankAccount, Int) -> Unit,
    onAddRow: () -> Unit,
    onReset: () -> Unit,
    onRefresh: () -> Unit,
    combinedValid: Boolean,
    maxRows: Int,
    title: String,
    requirementWording: String?,
    showRequirement: Boolean,
    helpPage: Level2?,
    onAction: (AccountEvent.ErrorEvent) -> Unit,
    useAccountNumber: Boolean,
    nameIndex: Int,
    secondIndex: Int,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // The top bar carries a single action, refresh, which is wired to onRefresh; the help page is
    // handed to the title bar unchanged.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                helpPage,
                actions = persistentListOf(ActionSpec.Refresh(onRefresh)),
            )
        },
    ) { padding ->
        var showPicker by remember { mutableStateOf(false) }
        // Row whose name field opened the account picker
        var selectedRow by remember { mutableIntStateOf(-1) }
        // The scaffold's content padding is applied around the scrolling column, so the scroll
        // area starts inside the bars.
        ResponsiveContainer(
            Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // The whole form scrolls as one column, and the remembered scroll state keeps the
            // position across recompositions.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = ScreenHorizontalPadding),
            ) {
                spacer1Vertical()
                TextBlock(Modifier, title)
                spacer1Vertical()
                // Each group is one row of fields. rowIndex is captured by the picker icon and the
                // remove button so their actions target this row, while index decides each field's
                // role.
                groups.forEachIndexed { rowIndex, row ->
                    row.forEachIndexed { index, field ->
                        val labelRes =
                            when (index) {
                                nameIndex -> R.string.form_name_label
                                secondIndex -> R.string.form_code_label
                                else -> R.string.form_number_label
                            }
                        val label = stringResource(labelRes)
                        // Only the code field forces upper-case characters; name and number fields
                        // use sentence capitalization.
                        val keyboardOptions =
                            KeyboardOptions(
                                capitalization =
                                    if (index == secondIndex) {
                                        KeyboardCapitalization.Characters
                                    } else {
                                        KeyboardCapitalization.Sentences
                                    },
                                keyboardType =
                                    when (index) {
                                        nameIndex -> KeyboardType.Text
                                        // The code field's keyboard follows useAccountNumber,
                                        // numeric when true and ASCII when false.
                                        secondIndex ->
                                            if (useAccountNumber) {
                                                KeyboardType.Number
                                            } else {
                                                KeyboardType.Ascii
                                            }
                                        else -> KeyboardType.Number
                                    },
                            )
                        // The filter mirrors the keyboard. The name field gets none, and the code
                        // field gets an alphanumeric filter only when useAccountNumber is false,
                        // so with false it pairs an Ascii keyboard with an alphanumeric filter.
                        // Number fields accept digits. listOfNotNull below turns a null filter
                        // into an empty validator list.
                        val inputFilter =
                            when (index) {
                                nameIndex -> null
                                secondIndex -> if (!useAccountNumber) InputFilter.alphanumeric() else null
                                else -> InputFilter.digits()
                            }
                        // Messages are keyed by validator rule. The required-field text is always
                        // formatted with the field's own label, while the format text is
                        // label-specific for the name and a fixed string for the code and number
                        // fields.
                        val errorMessages =
                            when (index) {
                                nameIndex ->
                                    persistentMapOf(
                                        FieldValidator.Rule.REQUIRED_FIELD to
                                            stringResource(
                                                R.string.form_required_error,
                                                stringResource(R.string.form_name_label),
                                            ),
                                        FieldValidator.Rule.WRONG_FORMAT to
                                            stringResource(
                                                R.string.form_format_error,
                                                stringResource(R.string.form_name_label),
                                            ),
                                    )
                                secondIndex ->
                                    persistentMapOf(
                                        FieldValidator.Rule.REQUIRED_FIELD to
                                            stringResource(
                                                R.string.form_required_error,
                                                stringResource(R.string.form_code_label),
                                            ),
                                        FieldValidator.Rule.WRONG_FORMAT to
                                            stringResource(R.string.form_code_format_error),
                                    )
                                else ->
                                    persistentMapOf(
                                        FieldValidator.Rule.REQUIRED_FIELD to
                                            stringResource(
                                                R.string.form_required_error,
                                                stringResource(R.string.form_number_label),
                                            ),
                                        FieldValidator.Rule.WRONG_FORMAT to
                                            stringResource(R.string.form_number_format_error),
                                    )
                            }
                        // Saved accounts can be picked from the name field
                        val trailingIcon =
                            if (index == nameIndex && !accounts.isNullOrEmpty()) {
                                // The picker icon only exists on name fields and only when there
                                // is at least one account to pick from.
                                LabelItem(
                                    R.drawable.ic_account_picker,
                                    stringResource(R.string.form_pick_account),
                                    Modifier
                                        .testTag(bk_2.a(42453))
                                        .clickable {
                                            // This toggles rather than sets the flag, and it
                                            // records rowIndex so a pick in the dialog is applied
                                            // to the row whose icon was tapped.
                                            showPicker = !showPicker
                                            selectedRow = rowIndex
                                        },
                                )
                            } else {
                                null
                            }
                        // Each field is hosted with its label, keyboard options, filter list,
                        // error texts and optional picker icon; the field definition comes
                        // straight from groups.
                        TextFieldHost(
                            BaseTextField(
                                name = label,
                                definition = field,
                                keyboardOptions = keyboardOptions,
                                validators = listOfNotNull(inputFilter),
                                choices = errorMessages,
                                suffix = trailingIcon,
                                action = {},
                            ),
                            Modifier,
                        )
                        // A large gap follows a field only if it is not the row's last field and
                        // its isToggled value is true, so toggled-off fields add no space.
                        if (index != row.lastIndex && field.isToggled.value) {
                            spacer5Vertical()
                        }
                    }
                    // Remove buttons appear only while there is more than one row, so a single
                    // remaining row cannot be removed. Its test tag has rowIndex appended, which
                    // gives every row's button a distinct tag.
                    if (groups.size > 1) {
                        ShowTextButton(
                            TaggedItem(
                                stringResource(R.string.form_remove_row),
                                onClick = {},
                            ).copy(
                                testTag = bk_2.a(42454) + rowIndex,
                                content = { onRemoveRow(rowIndex) },
                            ),
                            Modifier.align(Alignment.End),
                        )
                    }
                    // Gaps go between rows only: with three rows, spacers follow rows 0 and 1 but
                    // not row 2.
                    if (groups.size > 1 && rowIndex != groups.lastIndex) {
                        spacer4Vertical()
                    }
                }
                // The add button disappears once the row count reaches maxRows. For example, with
                // maxRows 3 it shows for one or two rows and hides at three.
                if (groups.size < maxRows) {
                    spacer1Vertical()
                    ShowTextButton(
                        TaggedItem(
                            stringResource(R.string.form_add_row),
                            onClick = onAddRow,
                        ).copy(testTag = bk_2.a(42455)),
                    )
                }
                spacer1Vertical()
                // The requirement checkbox needs both the show flag and non-null wording. Its
                // expanded flag comes from the expanded parameter, which defaults to false.
                if (showRequirement && requirementWording != null) {
                    ExpandableFieldHost(
                        ExpandableField(
                            expanded,
                            action = {},
                            name = requirementWording,
                            definition = setting,
                            testTag = bk_2.a(42456),
                        ),
                    )
                    spacer1Vertical()
                }
                // The continue button's state is derived by ButtonState.from from the current
                // result and the combined validity, and its click runs onReset.
                ActionButton(
                    TaggedItem(
                        stringResource(R.string.form_continue),
                        state = ButtonState.from(result, combinedValid),
                        onClick = onReset,
                    ),
                    Modifier.testTag(bk_2.a(42457)),
                    ButtonSize.LargeFullWidth,
                )
                spacer1Vertical()
            }
        }
        // The picker is drawn outside the scrolling column and only while showPicker is true. When
        // accounts is null, the dialog receives an empty list.
        if (showPicker) {
            ItemsDialog(
                onDismiss = { showPicker = !showPicker },
                title = stringResource(R.string.form_pick_account_title),
                choices =
                    accounts?.map { account ->
                        val value = if (useAccountNumber) account.accountNumber else account.iban
                        // The alias is preferred as the visible title, with the account name used
                        // when the alias is null.
                        val label = account.alias ?: account.name
                        // Choosing an item binds the account to the row stored in selectedRow and
                        // then toggles the dialog closed.
                        SwitchItem(
                            title = label,
                            subtitle = value,
                            onClick = {
                                onBindRow(account, selectedRow)
                                showPicker = !showPicker
                            },
                            semantics = {
                                if (value != null) {
                                    // The accessibility text is the formatted value; when the
                                    // value is null, no text semantics are set.
                                    this.text = AnnotatedString(TextFormatter.format(value))
                                }
                            },
                        )
                    }?.toPersistentList() ?: persistentListOf(),
            )
        }
        // The overlay reflects the same result that drives the continue button, and its retry
        // hands an ErrorEvent to onAction.
        loadStateOverlay(result, onRetry = onAction)
    }
}

/**
 * Rows, the fields result and form validity are collected with collectAsStateWithLifecycle, which
 * collects only while the lifecycle is at least started. Every screen-specific value is read from
 * getFormState().screen through a cast to Screen.AccountsStep, so this composable requires that
 * screen type; any other type makes the cast throw ClassCastException.
 */
@Composable
fun FormScreen(
    viewModel: FormViewModel,
    modifier: Modifier = Modifier,
) {
    // result feeds both the continue button state and the load-state overlay inside FormScaffold.
    val result by viewModel.getFieldsState().collectAsStateWithLifecycle()
    val groups by viewModel.getRows().collectAsStateWithLifecycle()
    val combinedValid by viewModel.isFormValid().collectAsStateWithLifecycle()

    // useAccountNumber, nameIndex and secondIndex are read once per composition. Together they
    // decide every field's label, keyboard, filter and the picker's subtitle.
    FormScaffold(
        accounts = (viewModel.getFormState().screen as Screen.AccountsStep).accounts,
        result = result,
        groups = groups,
        setting = viewModel.getRequirementSetting(),
        onRemoveRow = viewModel::removeRow,
        onBindRow = viewModel::bindRow,
        onAddRow = viewModel::addRow,
        onReset = viewModel::reset,
        onRefresh = viewModel::emitRefresh,
        combinedValid = combinedValid,
        maxRows = (viewModel.getFormState().screen as Screen.AccountsStep).maxCounterAccounts,
        title = (viewModel.getFormState().screen as Screen.AccountsStep).title,
        requirementWording = (viewModel.getFormState().screen as Screen.AccountsStep).requirementCheckboxWording,
        showRequirement = (viewModel.getFormState().screen as Screen.AccountsStep).showRequirementCheckbox,
        helpPage = viewModel.getFormState().helpPage,
        onAction = viewModel::dispatchAction,
        useAccountNumber = viewModel.isNumberAndCode(),
        nameIndex = viewModel.getNameIndex(),
        secondIndex = viewModel.getSecondIndex(),
        modifier = modifier,
    )
}
