/*
 * Builds a Compose form made of a two-option radio pair, a name field with a suggestions menu and
 * a loading spinner, code and number fields, a reference field with its own suggestions menu, an
 * info field that appears on demand, and an info dialog. All data comes from flows on itemsFlow
 * and the two result lists on saveAccount, which are collected with lifecycle awareness and read
 * again on each recomposition. createFieldModel turns each field into an editable text input or a
 * clickable button, depending on readEnabledState. Every button field and the name field's
 * dropdown icon share onFieldClick, which either opens the empty-section dialog or calls
 * retrySearch. showDropdownMenu draws a suggestion list, and choosing an entry clears focus,
 * passes the item to onSettingsItemSelect and then closes the matching menu flag.
 */
package app.checkbox.callbacks

import app.search2.AccountFormViewModel
import app.action.LabelItem
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.form.ContentItem
import app.ui.form.RadioOption
import dialog.InfoDialog
import dialog.rememberDialogState
import app.filter3.TextFilter
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.filter3.UppercaseFilter
import form.FormField
import app.inputfield.AdaptedField
import app.inputfield.BaseField
import app.inputfield.BaseTextField
import app.inputfield.ButtonField
import app.inputfield.ExpandableField
import app.inputfield.TextFieldHost
import input.filter.RegexReplaceFilter
import app.ui.item.Side
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import app.model11.SelectionState
import app.result.Result2
import app.search.TransactionSearch
import app.search.SearchMatch
import app.settings6.SettingItem
import app.spacer.ItemSpacer
import app.strings.DrawableIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.format4.GroupedTransformation
import app.format4.TransformationProvider
import app.text.NumberFormatting
import app.text.StringTrimmer
import app.validation.Rule

// Editable fields become text inputs, otherwise a button that opens the selection.
private fun createFieldModel(
    editable: Boolean,
    label: String,
    testTag: String,
    field: FormField,
    placeholder: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    validators: List<TextFilter>,
    tags: List<NumberFormatting> = emptyList(),
    errorMessages: ImmutableMap<Rule.AmountErrorCode, String>,
    suffix: LabelItem? = null,
    transformation: TransformationProvider? = null,
    onClick: () -> Unit,
): BaseField = if (editable) {
    // tags are the field's formatters.
    BaseTextField(
        label,
        field,
        keyboardOptions,
        placeholder = placeholder,
        leadingIcon = transformation,
        choices = errorMessages,
        tags = tags,
        validators = validators,
        testTag = testTag,
        suffix = suffix,
    )
} else {
    // Keyboard options, placeholder and both filter lists are ignored here. A click runs
    // onClick, and every caller passes onFieldClick for it.
    ButtonField(
        onClick,
        label,
        field,
        StringLookup.get(1442),
        transformation,
        errorMessages,
        suffix = suffix,
        testTag = testTag,
    )
}

/**
 * True expanded shows the menu. Selecting an item does not close the menu; onSelect has to reset
 * the caller's flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.showDropdownMenu(
    optionsFlow: List<SearchMatch>,
    expanded: Boolean,
    onSelect: (SettingItem) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The menu is attached to the enclosing box's anchor, and exposedDropdownSize(true) gives it
    // the anchor's width. onDismissRequest fires on an outside tap or back press and only forwards
    // to the caller, which resets its own flag.
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.background(Color.White).exposedDropdownSize(true),
    ) {
        // The index is used only to decide whether to draw a divider. Both callers in this file
        // call this function only with a non-empty list.
        optionsFlow.forEachIndexed { index, option ->
            DropdownMenuItem(
                text = {
                    Column {
                        // The entry shows the match's two highlight texts. A click, however,
                        // passes option.transaction, the SettingItem behind the match, not the
                        // SearchMatch itself.
                        Text(option.nameHighlight, style = AppTheme.typography.primaryText)
                        Text(option.accountHighlight, style = AppTheme.typography.secondaryText)
                        // No divider after the last entry
                        if (index != optionsFlow.lastIndex) {
                            // With three options, indexes 0 and 1 get a spacer and a divider, and
                            // index 2 (lastIndex) gets neither. With a single option, no divider
                            // is drawn at all.
                            ItemSpacer()
                            // onBackground at 20% alpha gives a faint separator that follows the
                            // theme instead of a fixed colour.
                            HorizontalDivider(
                                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f)
                            )
                        }
                    }
                },
                onClick = { onSelect(option.transaction) },
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
            )
        }
    }
}

/**
 * Keeps almost no state of its own: values come from itemsFlow, saveAccount, searchState and
 * fieldLimits, and only the two menu flags and the dialog state live in composition. retrySearch
 * runs on field clicks unless the empty-section case applies. onSettingsItemSelect receives the
 * entry picked in either suggestion menu. fieldLimits.length caps the code field, while
 * fieldLimits.offset caps both the number and the reference fields.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormContent(
    itemsFlow: AccountFormViewModel,
    searchState: Result2,
    retrySearch: () -> Unit,
    saveAccount: TransactionSearch,
    onSettingsItemSelect: (SettingItem) -> Unit,
    fieldLimits: SelectionState,
) {
    // When readEnabledSwitch is true, both suggestion menus are hidden, the dropdown icon needs
    // more than one section item, and an empty section opens the dialog.
    val readEnabledSwitch by itemsFlow.primaryFlow.collectAsStateWithLifecycle()
    // Only controls whether the expandable info field at the bottom is shown.
    val readRegionState by itemsFlow.flagFlow.collectAsStateWithLifecycle()
    // Compared with == true below, so both null and false select the second radio option.
    val readAdditionalText by itemsFlow.enabledStateFlow.collectAsStateWithLifecycle()
    // Only chooses between the two hint texts of the name field.
    val readPrivilegedFlag by itemsFlow.nameField.readOnly.collectAsStateWithLifecycle()
    // Passed as editable to every createFieldModel call. True gives text inputs, and false gives
    // button fields that run onFieldClick.
    val readEnabledState by itemsFlow.validFlow.collectAsStateWithLifecycle()
    // Needs an initial value, so until the flow emits, the name field's MaxLengthFilter is built
    // with 0.
    val readValid by itemsFlow.trimmedFlow.collectAsStateWithLifecycle(initialValue = 0)
    // Nullable. For the dialog, null counts as not empty, because ?.isEmpty() == true is false.
    // For the dropdown icon, null counts as empty, through isNullOrEmpty and size 0.
    val readEmailValid by itemsFlow.secondaryFlow.collectAsStateWithLifecycle()
    // remember keeps the same flow across recompositions, so collection is not restarted each
    // time. The empty initial list keeps the name menu hidden until the first emission.
    val readUserProfile by remember { saveAccount.nameResults }
        .collectAsStateWithLifecycle(initialValue = emptyList())
    // Same pattern for the second result list, which feeds only the reference field's menu.
    val readUserIpFlow by remember { saveAccount.accountResults }
        .collectAsStateWithLifecycle(initialValue = emptyList())
    // Activated both by onFieldClick and by the effect below. InfoDialog at the end of the column
    // reads this state.
    val readSearchProgress = rememberDialogState()

    // Shows the dialog instead of searching when the section has no entries
    val onFieldClick = {
        if (readEnabledSwitch && readEmailValid?.items?.isEmpty() == true) {
            // Example: switch true and items = [] opens the dialog. Switch true with items null
            // falls through to retrySearch.
            readSearchProgress.activate()
        } else {
            // Every other case, including the switch being off, runs the search again.
            retrySearch()
        }
    }

    // Each dropdown box keeps its own expanded flag: nameMenuExpanded for the name field,
    // referenceMenuExpanded for the reference field.
    var nameMenuExpanded by remember { mutableStateOf(false) }
    var referenceMenuExpanded by remember { mutableStateOf(false) }
    // Read on each composition. Both menu callbacks call clearFocus on it before passing the
    // selection on.
    val requestFocus = LocalFocusManager.current

    // This runs as an effect keyed on the condition, so it fires once each time the condition
    // becomes true. The empty-section dialog therefore appears as soon as the section arrives empty, not
    // only on a click.
    val sectionEmpty = readEnabledSwitch && readEmailValid?.items?.isEmpty() == true
    // On first composition with the condition already true, the effect activates the dialog as
    // well. When the condition turns false, the effect restarts but does nothing.
    LaunchedEffect(sectionEmpty) {
        if (sectionEmpty) readSearchProgress.activate()
    }

    // Stacks the parts top to bottom in this order: radio pair, name box, code, number, reference,
    // info field, dialog.
    Column {
        // Each option's selected flag comes from readAdditionalText, and a click only calls
        // setEnabledState. The selection moves once enabledStateFlow emits the new value.
        TextFieldHost(
            AdaptedField(
                stringResource(StringIds2.primaryOption),
                itemsFlow.checkboxField,
                adapter = ContentItem.PairItem(
                    RadioOption.Compact(
                        stringResource(StringIds2.primaryOption),
                        readAdditionalText == true,
                        { itemsFlow.setEnabledState(true) }
                    ),
                    RadioOption.Compact(
                        stringResource(StringIds2.secondaryOption),
                        readAdditionalText != true,
                        { itemsFlow.setEnabledState(false) }
                    ),
                ),
            ),
            Modifier.padding(
                start = AppDimensions.spacingMedium,
                top = AppDimensions.spacingMedium,
                end = AppDimensions.spacingMedium,
            ),
        )
        // The Box lets the spinner column lie over the name dropdown box. Because that column
        // fills the width and aligns to the end, the spinner sits at the trailing side of the
        // field.
        Box(modifier = Modifier.padding(top = AppDimensions.spacingMedium)) {
            // Tapping the anchor flips nameMenuExpanded. A menu only appears if the gate below is
            // also met.
            ExposedDropdownMenuBox(
                expanded = nameMenuExpanded,
                onExpandedChange = { nameMenuExpanded = !nameMenuExpanded },
            ) {
                // Read once so that both halves of the icon condition use the same list.
                val sectionItems = readEmailValid?.items
                // The name field limits input with MaxLengthFilter(readValid) and a regex filter,
                // uses StringTrimmer as its formatter, and gives both error texts the name label
                // as argument.
                TextFieldHost(
                    createFieldModel(
                        readEnabledState,
                        stringResource(StringIds2.nameLabel),
                        StringLookup.get(56361),
                        itemsFlow.nameField,
                        stringResource(
                            if (readPrivilegedFlag) StringIds2.nameHintAlternate else StringIds2.nameHint
                        ),
                        KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Words,
                            imeAction = ImeAction.Done,
                        ),
                        listOf(MaxLengthFilter(readValid), RegexFilter(RegexReplaceFilter.alternatePatternFirst)),
                        listOf(StringTrimmer()),
                        persistentMapOf(
                            Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                                StringIds2.requiredField,
                                stringResource(StringIds2.nameLabel)
                            ),
                            Rule.AmountErrorCode.WRONG_FORMAT to stringResource(
                                StringIds2.nameFormatError,
                                stringResource(StringIds2.nameLabel)
                            ),
                        ),
                        if (!searchState.isLoading && !readEnabledSwitch && !sectionItems.isNullOrEmpty() ||
                            readEnabledSwitch && (sectionItems?.size ?: 0) > 1
                        ) {
                            // && binds tighter than ||, so the condition means (not loading and
                            // switch off and items non-empty) or (switch on and more than one
                            // item). With the switch off, not loading and 1 item, the icon is
                            // shown. With the switch on and 1 item, it is not. With the switch on
                            // and 2 items, it is shown even while loading. Clicking the icon runs
                            // onFieldClick.
                            LabelItem(
                                DrawableIds.dropdownIcon,
                                stringResource(StringIds2.showOptions),
                                Modifier.clickable(onClick = onFieldClick).testTag(StringLookup.get(56360)),
                            )
                        } else {
                            // A null suffix means no dropdown icon is drawn.
                            null
                        },
                        onClick = onFieldClick,
                    ),
                    Modifier.menuAnchor(),
                )
                // The name suggestions menu exists only with the switch off and a non-empty list.
                // Otherwise toggling nameMenuExpanded shows nothing.
                if (!readEnabledSwitch && readUserProfile.isNotEmpty()) {
                    // Fed with readUserProfile and tied to nameMenuExpanded.
                    showDropdownMenu(
                        readUserProfile,
                        nameMenuExpanded,
                        { item ->
                            requestFocus.clearFocus()
                            // Focus is cleared first, then the item goes to the caller, and only
                            // then is the menu closed.
                            onSettingsItemSelect(item)
                            // showDropdownMenu never closes itself, so without this line the menu
                            // would stay open after a pick.
                            nameMenuExpanded = false
                        },
                        { nameMenuExpanded = false },
                    )
                }
            }
            // The same isLoading value also hides the dropdown icon while the switch is off.
            if (searchState.isLoading) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimensions.spacingMedium, vertical = AppDimensions.spacingLarge),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End,
                ) {
                    // Drawn in onPrimary with sizes from AppDimensions. It is decoration only and
                    // has no click handling.
                    CircularProgressIndicator(
                        modifier = Modifier.size(AppDimensions.progressSize),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = AppDimensions.progressStroke,
                    )
                }
            }
        }
        // Fetched once per composition and shared by the RegexFilter of both the code field and
        // the number field.
        val digitsPattern = StringLookup.get(1451)
        // The code field's WRONG_FORMAT text is the max-length message filled with
        // the limits' length, the same limit as its filter.
        TextFieldHost(
            createFieldModel(
                readEnabledState,
                stringResource(StringIds2.codeLabel),
                StringLookup.get(1452),
                itemsFlow.codeField,
                stringResource(StringIds2.codePlaceholder),
                KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                listOf(RegexFilter(digitsPattern), MaxLengthFilter(fieldLimits.length)),
                errorMessages = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredField,
                        stringResource(StringIds2.codeLabel)
                    ),
                    Rule.AmountErrorCode.WRONG_FORMAT to stringResource(
                        StringIds2.maxLengthError,
                        fieldLimits.length
                    ),
                ),
                transformation = GroupedTransformation.createDashed(),
                onClick = onFieldClick,
            ),
            Modifier.padding(top = AppDimensions.spacingMedium),
        )
        // Same as the code field, but limited by the limits' offset and shown without a grouping
        // transformation.
        TextFieldHost(
            createFieldModel(
                readEnabledState,
                stringResource(StringIds2.numberLabel),
                StringLookup.get(1453),
                itemsFlow.numberField,
                stringResource(StringIds2.numberPlaceholder),
                KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                listOf(RegexFilter(digitsPattern), MaxLengthFilter(fieldLimits.offset)),
                errorMessages = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredField,
                        stringResource(StringIds2.numberLabel)
                    ),
                    Rule.AmountErrorCode.WRONG_FORMAT to stringResource(
                        StringIds2.maxLengthError,
                        fieldLimits.offset
                    ),
                ),
                onClick = onFieldClick,
            ),
            Modifier.padding(top = AppDimensions.spacingMedium),
        )
        // A separate box with its own flag, so opening this menu leaves the name menu's flag
        // untouched.
        ExposedDropdownMenuBox(
            expanded = referenceMenuExpanded,
            onExpandedChange = { referenceMenuExpanded = !referenceMenuExpanded },
        ) {
            // The reference field shares the limits' offset with the number field. menuAnchor
            // comes before the padding, so the padding stays inside the anchor.
            TextFieldHost(
                createFieldModel(
                    readEnabledState,
                    stringResource(StringIds2.referenceLabel),
                    StringLookup.get(56280),
                    itemsFlow.ibanField,
                    stringResource(StringIds2.referencePlaceholder),
                    KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters,
                        imeAction = ImeAction.Done,
                    ),
                    listOf(
                        UppercaseFilter(),
                        RegexFilter(RegexReplaceFilter.alternatePatternSecond),
                        MaxLengthFilter(fieldLimits.offset),
                    ),
                    errorMessages = persistentMapOf(
                        Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                            StringIds2.requiredField,
                            stringResource(StringIds2.referenceLabel)
                        ),
                        Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.referenceFormatError),
                    ),
                    transformation = GroupedTransformation.createSpaced(),
                    onClick = onFieldClick,
                ),
                Modifier.menuAnchor().padding(top = AppDimensions.spacingMedium),
            )
            // Same gating as the name menu, using the second suggestions list and referenceMenuExpanded.
            if (!readEnabledSwitch && readUserIpFlow.isNotEmpty()) {
                // Passes the pick to the same onSettingsItemSelect as the name menu, with no
                // argument that tells the two menus apart.
                showDropdownMenu(
                    readUserIpFlow,
                    referenceMenuExpanded,
                    { item ->
                        requestFocus.clearFocus()
                        onSettingsItemSelect(item)
                        // Needed for the same reason as in the name menu: only this callback
                        // resets referenceMenuExpanded.
                        referenceMenuExpanded = false
                    },
                    { referenceMenuExpanded = false },
                )
            }
        }
        // Animates in and out when readRegionState changes. Once the exit animation ends, the
        // content leaves composition.
        AnimatedVisibility(visible = readRegionState) {
            // The start padding is larger than the end padding, so the info field is indented
            // relative to the fields above.
            Box(
                modifier = Modifier.padding(
                    start = AppDimensions.spacingLarge,
                    top = AppDimensions.spacingMedium,
                    end = AppDimensions.spacingMedium,
                )
            ) {
                // Bound to extraField with its control on the trailing side. Its action lambda is
                // empty, so tapping that control triggers nothing here.
                TextFieldHost(
                    ExpandableField(
                        action = {},
                        name = stringResource(StringIds2.infoText),
                        definition = itemsFlow.extraField,
                        alignment = Side.TRAILING,
                    )
                )
            }
        }
        // Placed last in the column and driven only by readSearchProgress. It shows the
        // empty-section message whenever either trigger activates that state.
        InfoDialog(
            message = stringResource(StringIds2.emptySectionMessage),
            state = readSearchProgress,
        )
    }
}
