/*
 * Builds a form screen from a ToggleViewModel. FormScreen reads the view model's values and
 * callbacks and passes them to FormBody. FormBody draws a scaffold with a title bar, then a list
 * of input fields that read and write the SettingsStore. A confirm button calls back into the view
 * model. The selection field and the choice dialog share one remembered DialogState: the field
 * opens the dialog, and each pick is written back to the store. The intercept flag decides whether
 * the back icon and three extra fields appear.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.finance.IntPair
import app.session.ToggleViewModel
import app.settings4.SettingsStore
import app.dialog6.DialogState
import app.dialog6.HeadingText
import app.dialog6.SingleChoiceLazyList
import app.dialog6.rememberDialogState
import app.dialog6.ResponsiveDialog
import app.validation.Rule
import app.list3.showCenteredTitleBar
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.button.ItemState
import app.button.TaggedItem
import app.ui4.SingleGroupList
import app.inputfield.BaseField
import app.inputfield.BaseTextField
import app.inputfield.ButtonField
import app.inputfield.ExpandableField
import app.text.StringTrimmer
import app.filter3.MaxLengthFilter
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList

/**
 * Connects the view model to FormBody. The enabled state comes from a flow, and everything else is
 * read directly from the view model's properties.
 */
@Composable
fun FormScreen(viewModel: ToggleViewModel, modifier: Modifier = Modifier) {
    // Collecting with lifecycle awareness stops collection while the screen is below its active
    // lifecycle state, so an emission during that time does not cause a recomposition.
    val state = viewModel.enabledFlow.collectAsStateWithLifecycle()
    // onBack opens the picker and onReset dismisses. canSubmit is read during composition, so each
    // new flow value recomposes this call with the fresh flag.
    FormBody(
        item = viewModel.item,
        isEnabled = viewModel.intercept,
        settings = viewModel.repository,
        canSubmit = readFlag(state),
        onBack = viewModel::openPicker,
        onReset = viewModel::onDismiss,
        onConfirm = viewModel::onConfirm,
        modifier = modifier,
    )
}

/**
 * Stateless body that takes all its data and callbacks as parameters, so it can be called with
 * fixed values. Its only local state is the remembered dialog state. The field list is rebuilt on
 * every recomposition from the current isEnabled value.
 */
@Composable
internal fun FormBody(
    item: IntPair?,
    isEnabled: Boolean,
    settings: SettingsStore,
    canSubmit: Boolean,
    onBack: () -> Unit,
    onReset: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar shows the item through showCenteredTitleBar. It carries one DefaultOption action
    // that calls onReset, whichever branch the navigation icon takes.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                item,
                navigationIcon =
                    if (isEnabled) {
                        // When isEnabled is true the bar has no navigation icon, so onBack cannot
                        // be reached from the title bar.
                        NavigationIcon.NoIcon
                    } else {
                        // When isEnabled is false a back icon is shown, and tapping it calls
                        // onBack.
                        NavigationIcon.BackIcon(onBack)
                    },
                actions = persistentListOf(ActionSpec.DefaultOption(onReset)),
            )
        },
    ) { paddingValues ->
        val dialogState: DialogState = rememberDialogState()
        // With isEnabled true the list holds five fields. With it false, three more are appended,
        // which makes eight. The order of add calls is the order the fields appear on screen.
        val items =
            buildList<BaseField> {
                // This field holds no text of its own. Tapping it activates dialogState, which
                // opens the ResponsiveDialog below, and it displays settings.state.
                add(
                    ButtonField(
                        onClick = { dialogState.activate() },
                        name = stringResource(StringIds2.selectionLabel),
                        definition = settings.state,
                        testTag = StringLookup.a(30919),
                    ),
                )
                // Name field with word capitalization. Its error messages use its own label, and
                // its MaxLengthFilter limit comes from the nameMaxLength integer resource.
                add(
                    BaseTextField(
                        name = stringResource(StringIds2.nameLabel),
                        definition = settings.nameField,
                        keyboardOptions =
                            KeyboardOptions
                                .Default
                                .copy(capitalization = KeyboardCapitalization.Words),
                        choices = validationMessages(errorType = stringResource(StringIds2.nameLabel)),
                        tags = listOf(StringTrimmer()),
                        validators = listOf(MaxLengthFilter(integerResource(IntResIds.nameMaxLength))),
                        testTag = StringLookup.a(30920),
                        action = {},
                    ),
                )
                // Value field, bound to settings.valueField. Its length limit is also read from
                // nameMaxLength.
                add(
                    BaseTextField(
                        name = stringResource(StringIds2.valueLabel),
                        definition = settings.valueField,
                        keyboardOptions =
                            KeyboardOptions
                                .Default
                                .copy(capitalization = KeyboardCapitalization.Words),
                        choices =
                            validationMessages(
                                errorType = stringResource(StringIds2.valueLabel),
                            ),
                        tags = listOf(StringTrimmer()),
                        validators = listOf(MaxLengthFilter(integerResource(IntResIds.nameMaxLength))),
                        testTag = StringLookup.a(30921),
                        action = {},
                    ),
                )
                // Extra field. It has no keyboardOptions argument, so it keeps that parameter's
                // default. Its limit comes from extraMaxLength.
                add(
                    BaseTextField(
                        name = stringResource(StringIds2.extraLabel),
                        definition = settings.extraField,
                        choices =
                            validationMessages(
                                errorType = stringResource(StringIds2.extraLabel),
                            ),
                        tags = listOf(StringTrimmer()),
                        validators = listOf(MaxLengthFilter(integerResource(IntResIds.extraMaxLength))),
                        testTag = StringLookup.a(30922),
                        action = {},
                    ),
                )
                // Flag field with word capitalization. Its limit comes from flagMaxLength.
                add(
                    BaseTextField(
                        name = stringResource(StringIds2.flagLabel),
                        definition = settings.flagField,
                        keyboardOptions =
                            KeyboardOptions
                                .Default
                                .copy(capitalization = KeyboardCapitalization.Words),
                        choices =
                            validationMessages(
                                errorType = stringResource(StringIds2.flagLabel),
                            ),
                        tags = listOf(StringTrimmer()),
                        validators = listOf(MaxLengthFilter(integerResource(IntResIds.flagMaxLength))),
                        testTag = StringLookup.a(30923),
                        action = {},
                    ),
                )
                // These three fields are added only while isEnabled is false. If the flag changes,
                // the next recomposition adds or removes them.
                if (isEnabled.not()) {
                    // ExpandableField bound to settings.toggle. Its action is empty, so it is
                    // driven only through its definition.
                    add(
                        ExpandableField(
                            action = {},
                            name = stringResource(StringIds2.toggleLabel),
                            definition = settings.toggle,
                            testTag = StringLookup.a(30924),
                        ),
                    )
                    // Bound to settings.startField, but it uses the extra field's label, error
                    // messages and extraMaxLength limit.
                    add(
                        BaseTextField(
                            name = stringResource(StringIds2.extraLabel),
                            definition = settings.startField,
                            choices =
                                validationMessages(
                                    errorType = stringResource(StringIds2.extraLabel),
                                ),
                            tags = listOf(StringTrimmer()),
                            validators = listOf(MaxLengthFilter(integerResource(IntResIds.extraMaxLength))),
                            testTag = StringLookup.a(30925),
                            action = {},
                        ),
                    )
                    // Bound to settings.endField, but it uses the flag field's label,
                    // capitalization, messages and flagMaxLength limit.
                    add(
                        BaseTextField(
                            name = stringResource(StringIds2.flagLabel),
                            definition = settings.endField,
                            keyboardOptions =
                                KeyboardOptions
                                    .Default
                                    .copy(capitalization = KeyboardCapitalization.Words),
                            choices =
                                validationMessages(
                                    errorType = stringResource(StringIds2.flagLabel),
                                ),
                            tags = listOf(StringTrimmer()),
                            validators = listOf(MaxLengthFilter(integerResource(IntResIds.flagMaxLength))),
                            testTag = StringLookup.a(30926),
                            action = {},
                        ),
                    )
                }
            }
        // The header string is chosen by isEnabled. The confirm item is ENABLED only when
        // canSubmit is true, and it calls onConfirm. The padding applies the insets that the
        // scaffold passes to its content.
        SingleGroupList(
            title = stringResource(if (isEnabled) StringIds2.enabledHeader else StringIds2.disabledHeader),
            items = items.toPersistentList(),
            primaryItem =
                TaggedItem(
                    text = stringResource(StringIds2.confirmLabel),
                    testTag = StringLookup.a(30927),
                    state = if (canSubmit) ItemState.ENABLED else ItemState.DISABLED,
                    onClick = onConfirm,
                ),
            modifier = Modifier.padding(paddingValues = paddingValues),
        )
        // Opened by the selection field through the shared dialogState. The store's options are
        // copied into an immutable map for the list. Each selection is passed to
        // settings.state.setValue2, which updates what the selection field shows.
        ResponsiveDialog(
            state = dialogState,
            header = {},
            body =
                {
                    HeadingText(stringResource(StringIds2.selectionLabel))
                    SingleChoiceLazyList(
                        options = settings.state.options.toImmutableMap(),
                        onSelect = { item -> settings.state.setValue2(item) },
                    )
                },
        )
    }
}

/**
 * Maps exactly two error codes, REQUIRED_FIELD and WRONG_FORMAT, to messages formatted with the
 * field's label. For example, the name field passes its own label, so both messages name that
 * field. Any other AmountErrorCode has no entry in the map.
 */
@Composable
private fun validationMessages(
    errorType: String,
): PersistentMap<Rule.AmountErrorCode, String> =
    persistentMapOf(
        Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldMessage, errorType),
        Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.wrongFormatMessage, errorType),
    )

/**
 * Reading value inside composition subscribes the caller to this State. Each new flow value
 * therefore recomposes FormScreen with the updated flag.
 */
private fun readFlag(state: State<Boolean>): Boolean = state.value

/** [app.dialog.FormScreen], under the name that its callers use. */
@Composable
fun ToggleScreen(
    viewModel: ToggleViewModel,
    modifier: Modifier = Modifier,
) = app.dialog.FormScreen(viewModel = viewModel, modifier = modifier)
