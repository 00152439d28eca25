/*
 * Renders a single-field form screen and connects it to a setup view model. FormRoute passes the
 * view model's config, its validity flow collected as state, and validate and retry as callbacks.
 * FormScreen keeps only a local flag that controls an alert dialog. The keyboard's Done action and
 * the action button lead to onSubmit, while the back icon and the dialog's second button both call
 * onRetry.
 */
package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ActionButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogContent
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.form4.FormField
import app.inputfield.BaseTextField
import app.layout2.ResponsiveContainer
import app.list2.UiState
import app.list3.showTopAppBar
import app.section.Section
import app.section.SectionModel
import app.strings.IntResIds
import app.strings.StringIds
import app.strings.StringLookup
import app.text.StringTrimmer
import app.ui.theme.AppDimensions
import app.validation.Rule
import bank.setup.RequestConfigHolder
import bank.setup.SetupViewModel
import input.filter.RegexReplaceFilter
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun FormScreen(
    config: RequestConfigHolder,
    isValid: Boolean,
    onSubmit: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept with remember, not rememberSaveable, so an open dialog closes when the activity is
    // recreated, for example on rotation.
    var dialog by remember { mutableStateOf(false) }
    // The back navigation icon calls onRetry, the same callback as the dialog's second button.
    AppScaffold(
        modifier = modifier,
        topBar = { showTopAppBar(navigationIcon = NavigationIcon.BackIcon(onRetry), title = stringResource(StringIds.formTitle)) }
    ) { inner ->
        ResponsiveContainer {
            // The scaffold's inner padding is applied first so the content clears the top bar, and
            // the horizontal inset is added inside it.
            Column(
                modifier = Modifier
                    .padding(inner)
                    .padding(horizontal = AppDimensions.sizeDp12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The field edits config.request directly. Its Done action calls onSubmit without
                // the isValid check the button applies. The required-field message is formatted
                // with the field label as its argument. Input goes through the regex filter and
                // then a length cap read from an integer resource.
                val email = BaseTextField(
                    name = stringResource(StringIds.fieldLabel),
                    definition = config.request,
                    keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Done),
                    focusAction = { onSubmit() },
                    choices = persistentMapOf(Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds.requiredFieldError, stringResource(StringIds.fieldLabel))),
                    tags = listOf(StringTrimmer()),
                    validators = listOf(
                        RegexFilter(RegexReplaceFilter.patternFirst),
                        MaxLengthFilter(integerResource(IntResIds.fieldMaxLength))
                    )
                )
                // Places the field as the only item in a section with no action and no dividers.
                Section(section = SectionModel(items = persistentListOf(UiState.Failure(email)), hasAction = false, showDividers = false))
                // Adds vertical space between the field and the button.
                app.icons.spacer1()
                // A full-width button whose content lambda is its click handler. When isValid is
                // false it only sets the dialog flag and calls nothing on the view model.
                ActionButton(
                    item = TaggedItem(
                        name = stringResource(StringIds.submitButton),
                        testTag = StringLookup.decode(23790),
                        content = {
                            // Submits when valid, otherwise asks the user first
                            if (isValid) onSubmit() else dialog = true
                        }
                    ),
                    modifier = Modifier.padding(start = AppDimensions.sizeDp4, end = AppDimensions.sizeDp4),
                    size = WindowSizeClass.LargeFullWidth
                )
            }
        }
        // Every way out of the dialog clears the flag. Only the second button also calls onRetry,
        // so dismissing or confirming leaves the form as it was.
        if (dialog) {
            AlertDialogContent(
                onDismiss = { dialog = false },
                title = stringResource(StringIds.dialogTitle),
                text = stringResource(StringIds.dialogMessage),
                confirmButton = TaggedItem(name = stringResource(StringIds.dialogDismiss), content = { dialog = false }),
                dismissButton = TaggedItem(name = stringResource(StringIds.dialogAction), content = { dialog = false; onRetry() })
            )
        }
    }
}

/**
 * Validity is collected with collectAsStateWithLifecycle, so collection stops while the lifecycle
 * is below STARTED and each new value triggers recomposition. validate and retry are wrapped in
 * lambdas, so the view model is called only when the user acts.
 */
@Composable
fun FormRoute(viewModel: SetupViewModel, modifier: Modifier = Modifier) {
    FormScreen(
        config = viewModel.config,
        isValid = viewModel.validity.collectAsStateWithLifecycle().value,
        onSubmit = { viewModel.validate() },
        onRetry = { viewModel.retry() },
        modifier = modifier
    )
}
