/*
 * Binds a checklist view model to a two-field form. FormScreen collects the model's all-selected
 * flag and its nullable page load result, converts that result into the UI's Result2 type and
 * passes both to FormContent. It also passes view-model methods in as plain lambdas. FormContent
 * holds no state of its own: it lays out a top bar, a single list of two trimmed text fields with
 * error messages keyed by Rule.AmountErrorCode, and a primary item whose state comes from the load
 * state and the flag. Data only flows downward, and every user action goes back up through a
 * lambda, ending in a loading/error overlay.
 */
package app.ui.compose

import analytics.screen.EmailScreenTracker
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.form4.FormField
import app.inputfield.BaseTextField
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import model3.AccountEvent.ErrorEvent as AccountEvent
import app.error.loadStateOverlay
import app.result.Result2
import app.ui4.SingleGroupList
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.list3.showTopAppBar
import app.validation.Rule
import app.viewmodels.ChecklistViewModel
import domain.LoadResult

@Composable
fun FormScreen(
    vmChecklist: ChecklistViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // flag can lag the flow while the screen is in the background.
    val canProceed by vmChecklist.allSelected.collectAsStateWithLifecycle()
    // Either flow may emit null here; a null page result is kept as null all the way into
    // FormContent.
    val pageState by vmChecklist.pageResult.collectAsStateWithLifecycle()

    // The conversion is a one-to-one case mapping: Loading keeps its value and Failure keeps only
    // its throwable.
    FormContent(
        emailInputController = vmChecklist.primaryPicker,
        amountInputController = vmChecklist.secondaryPicker,
        canProceed = canProceed,
        uiState = when (val result = pageState) {
            is LoadResult.Success -> Result2.Success(result.value)
            is LoadResult.Loading -> Result2.Loading2(result.value)
            is LoadResult.Failure -> Result2.Failure(result.throwable)
            // The when is used as an expression, so it must cover null as well as every LoadResult
            // case; null becomes a null uiState rather than any Result2 state.
            null -> null
        },
        onTriggerStateController = { vmChecklist.openPage() },
        onNavigateBack = { vmChecklist.clear() },
        onRetry = { vmChecklist.refresh() },
        news = vmChecklist::onSelect,
        modifier = modifier

    )
}

/**
 * Because every input arrives as a parameter, the same inputs always produce the same layout, and
 * the function can be composed with hand-built FormField and Result2 values.
 */
@Composable
fun FormContent(
    emailInputController: FormField,
    amountInputController: FormField,
    canProceed: Boolean,
    uiState: Result2?,
    onTriggerStateController: () -> Unit,
    onNavigateBack: () -> Unit,
    onRetry: () -> Unit,
    news: (AccountEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding the scaffold hands to its content lambda is applied to the list, offsetting it
    // from the top bar. Each field maps REQUIRED_FIELD and WRONG_FORMAT to a message, and the name
    // field formats its own label into both. The email field uses a fixed invalid-email text for
    // WRONG_FORMAT instead.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onNavigateBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onTriggerStateController)),
            )
        }
    ) { padding ->
        SingleGroupList(
            title = stringResource(StringIds2.formTitle),
            items = persistentListOf(
                BaseTextField(
                    name = stringResource(StringIds2.nameLabel),
                    definition = amountInputController,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text
                    ),
                    placeholder = stringResource(StringIds2.nameLabel),
                    choices = persistentMapOf(
                        Rule.AmountErrorCode.REQUIRED_FIELD to
                                stringResource(
                                    StringIds2.requiredFieldError,
                                    stringResource(StringIds2.nameLabel)
                                ),
                        Rule.AmountErrorCode.WRONG_FORMAT to
                                stringResource(
                                    StringIds2.wrongFormatError,
                                    stringResource(StringIds2.nameLabel)
                                )
                    ),
                    tags = listOf(
                        StringTrimmer()
                    ),
                    testTag = StringLookup.get(777),
                    action = { EmailScreenTracker.instance.sendEmailFieldClick() }
                ),
                BaseTextField(
                    name = stringResource(StringIds2.emailLabel),
                    definition = emailInputController,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Email
                    ),
                    placeholder = stringResource(StringIds2.emailLabel),
                    choices = persistentMapOf(
                        Rule.AmountErrorCode.REQUIRED_FIELD to
                                stringResource(
                                    StringIds2.requiredFieldError,
                                    stringResource(StringIds2.emailLabel)
                                ),
                        Rule.AmountErrorCode.WRONG_FORMAT to
                                stringResource(StringIds2.invalidEmailError)
                    ),
                    tags = listOf(
                        StringTrimmer()
                    ),
                    testTag = StringLookup.get(778),
                    action = { EmailScreenTracker.instance.sendEmailFieldClick() }
                ),
            ),
            primaryItem = TaggedItem(
                name = stringResource(StringIds2.submitLabel),
                testTag = StringLookup.get(779),
                state = ItemState.from(uiState, canProceed),
                content = onRetry
            ),
            modifier = Modifier.padding(padding)
        )
        // This is composed after the list in the same content block, and it receives the same
        // uiState that feeds ItemState.from for the primary item.
        loadStateOverlay(uiState, onRetry = news)
    }
}
