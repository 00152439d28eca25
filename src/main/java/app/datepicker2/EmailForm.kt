/*
 * Renders an email entry screen. EmailForm collects the view model's Boolean state and passes
 * buildContent the view model's repository as the field definition, plus callbacks bound to
 * release, detach and attach. buildContent lays out a scaffold with a back icon and one top-bar
 * action, and a single group holding one email text field and a continue button. The button's
 * enabled look follows the collected state.
 */
package app.datepicker2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.screen.EmailScreenTracker
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.form4.FormField
import app.inputfield.BaseTextField
import app.list3.AppBars
import app.overview.ToggleViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.ui4.SingleGroupList
import app.validation.Rule
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun EmailForm(viewModel: ToggleViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle gathers values only while the lifecycle is at least started.
    // Reading the value through isEnabled during composition makes this function recompose
    // whenever the flag changes.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // The last argument is positional, so the caller's modifier goes to the scaffold as a whole,
    // not to the list inside it.
    buildContent(
        field = viewModel.repository,
        enabled = state.isEnabled,
        onActionClick = viewModel::release,
        onDismiss = viewModel::detach,
        onContinue = viewModel::attach,
        modifier
    )
}

/**
 * Stateless body that takes only plain values and callbacks, so it needs no view model to be
 * shown.
 */
@Composable
private fun buildContent(
    field: FormField,
    enabled: Boolean,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The back icon calls onDismiss and the single default action calls onActionClick. The content
    // receives contentPadding, which the list applies so it sits below the top bar. The error map
    // turns each Rule.AmountErrorCode into text: REQUIRED_FIELD uses requiredFieldError formatted
    // with the email label, and WRONG_FORMAT uses invalidEmailError. takeIf gives ENABLED when
    // enabled is true; otherwise it gives null and the elvis falls back to DISABLED. The button's
    // tag comes from StringLookup.decode with a fixed number.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onDismiss),
                actions = persistentListOf<ActionSpec>(
                    ActionSpec.DefaultOption(onActionClick)
                )
            )
        }
    ) { contentPadding ->
        SingleGroupList(
            title = stringResource(id = StringIds2.emailTitle),
            items = persistentListOf(
                BaseTextField(
                    name = stringResource(StringIds2.emailLabel),
                    definition = field,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Email,
                    ),
                    choices = persistentMapOf(
                        Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                            StringIds2.requiredFieldError,
                            stringResource(StringIds2.emailLabel)
                        ),
                        Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.invalidEmailError),
                    ),
                    tags = listOf(
                        StringTrimmer(),
                    ),
                    focusAction = { EmailScreenTracker.sendEmailFieldClick() }
                )
            ),
            primaryItem = TaggedItem(
                stringResource(id = StringIds2.continueButton),
                tag = StringLookup.decode(13896),
                state = ItemState.ENABLED.takeIf { enabled } ?: ItemState.DISABLED,
                onClick = onContinue,
            ),
            modifier = Modifier.padding(contentPadding)
        )
    }
}

/**
 * Reads State.value, so any read site becomes a snapshot observer of that state.
 */
private val State<Boolean>.isEnabled: Boolean
    get() = value
