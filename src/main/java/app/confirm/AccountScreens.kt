/*
 * Renders an account-details form with a name field, an email field and a continue button, inside
 * a scaffold with a centered title bar. accountScreen reads the header, the registration step and
 * an enabled flag from the view model, then hands them with view-model method references to the
 * private accountContent, which only draws and forwards events. Each text field is bound to a
 * definition object taken from the step, so the field data is held by the view model's repository
 * rather than in local composable state.
 */
package app.confirm

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.button.ItemState
import app.button.TaggedItem
import app.capture.CardSettingsViewModel
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.filter3.MaxLengthFilter
import app.finance.IntPair
import app.inputfield.BaseTextField
import app.list3.showCenteredTitleBar
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.decode
import app.text.StringTrimmer
import app.ui4.SingleGroupList
import app.validation.Rule
import onboarding.RegistrationStep

/**
 * Stateless: every user event leaves through the lambdas, and nothing is remembered here. Both
 * fields map REQUIRED_FIELD and WRONG_FORMAT to messages. The name messages insert the name label
 * as a format argument, while the email wrong-format case uses its own message. The name field is
 * capped by a MaxLengthFilter whose limit comes from an integer resource. The email field gets an
 * email keyboard and a StringTrimmer. focusAction is an empty lambda for both fields.
 */
@Composable
private fun accountContent(
    header: IntPair?,
    step: RegistrationStep,
    enabled: Boolean,
    onBack: () -> Unit,
    onAction: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The top bar shows the nullable header as progress, a back icon calling onBack and one
    // default action calling onAction. innerPadding is applied to the list so its content is laid
    // out below the bar.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                progress = header,
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onClick = onAction)),
            )
        },
    ) { innerPadding ->
        SingleGroupList(
            title = stringResource(StringIds2.accountGroupTitle),
            items = persistentListOf(
                BaseTextField(
                    name = stringResource(StringIds2.nameLabel),
                    definition = step.personCache,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Words,
                    ),
                    choices = persistentMapOf(
                        Rule.ErrorType.REQUIRED_FIELD to stringResource(
                            StringIds2.requiredFieldError, stringResource(StringIds2.nameLabel)
                        ),
                        Rule.ErrorType.WRONG_FORMAT to stringResource(
                            StringIds2.wrongFormatError, stringResource(StringIds2.nameLabel)
                        ),
                    ),
                    validators = listOf(MaxLengthFilter(
                        maxLength = integerResource(IntResIds.nameMaxLength)
                    )),
                    testTag = 18628.decode(),
                    focusAction = {},
                ),
                BaseTextField(
                    name = stringResource(StringIds2.emailLabel),
                    definition = step.documentCache,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    choices = persistentMapOf(
                        Rule.ErrorType.REQUIRED_FIELD to stringResource(
                            StringIds2.requiredFieldError, stringResource(StringIds2.emailLabel)
                        ),
                        Rule.ErrorType.WRONG_FORMAT to stringResource(StringIds2.invalidEmailError),
                    ),
                    tags = listOf(StringTrimmer()),
                    testTag = 18629.decode(),
                    focusAction = {},
                ),
            ),
            primaryItem = TaggedItem(
                text = stringResource(StringIds2.continueButtonLabel),
                state = when (enabled) {
                    // The when is exhaustive over the Boolean, so no else branch is needed; a
                    // false flag renders the continue item as DISABLED.
                    true -> ItemState.ENABLED
                    false -> ItemState.DISABLED
                },
                testTag = 18630.decode(),
                action = onContinue,
            ),
            modifier = Modifier.padding(innerPadding),
        )
    }
}

/**
 * Wires the back icon to onConfirm, the top-bar action to onAction and the continue button to
 * onCloseClicked on the view model.
 */
@Composable
fun accountScreen(
    viewModel: CardSettingsViewModel,
    modifier: Modifier = Modifier,
) {
    val header = viewModel.cardRequest.header
    val step = viewModel.settingsRepository
    // The delegate recomposes the screen whenever the state flow emits. Collection pauses while
    // the lifecycle is below STARTED.
    val enabled by viewModel.state.collectAsStateWithLifecycle()

    accountContent(
        header = header,
        step = step,
        enabled = enabled,
        onBack = viewModel::onConfirm,
        onAction = viewModel::onAction,
        onContinue = viewModel::onCloseClicked,
        modifier = modifier,
    )
}
