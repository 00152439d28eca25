/*
 * Renders a two-field password form for a PaymentViewModel. ShowPasswordScreen collects the view
 * model's uiState and resultState, reads them as a Boolean and a nullable Result2, and passes them
 * to a private builder. It also passes the form's PaddingConfig and three callbacks. The builder
 * lays out an AppScaffold with a back icon and one top-bar action. Inside it are a SingleGroupList
 * of two password text fields with a submit item, and a load-state overlay driven by the Result2.
 * PasswordScreen forwards to ShowPasswordScreen unchanged.
 */
package app.dialog9

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.button.ItemState
import app.button.TaggedItem
import app.error.loadStateOverlay
import app.filter3.MaxLengthFilter
import app.format4.PasswordTransformer
import app.forms.PaddingConfig
import app.inputfield.BaseTextField
import app.list3.showTopAppBar
import app.onboarding2.PaymentViewModel
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SingleGroupList
import app.validation.Rule
import app.result.Result2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun ShowPasswordScreen(
    viewModel: PaymentViewModel,
    modifier: Modifier = Modifier
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default; this Boolean becomes the submit item's enabled flag.
    val payloadState = viewModel.uiState.collectAsStateWithLifecycle()

    // A null result is passed through to the overlay unchanged.
    val editState = viewModel.resultState.collectAsStateWithLifecycle()

    // Reading both values here, through the unwrap helpers, means any new emission from either
    // flow recomposes this function and calls the builder again with fresh arguments.
    buildPasswordForm(
        onNavigate = viewModel::navigate,
        onCancel = viewModel::onInfoClicked,
        onStart = viewModel::startEvents,
        formState = viewModel.formState,
        result = editState.unwrapFormState(),
        enabled = payloadState.unwrapBoolean(),
        modifier = modifier
    )
}

/**
 * Driven only by its parameters: onNavigate backs the navigation icon, onCancel the single top-bar
 * action, and onStart the submit item, whatever the view model methods behind them are named.
 */
@Composable
private fun buildPasswordForm(
    onNavigate: () -> Unit,
    onCancel: () -> Unit,
    onStart: () -> Unit,
    formState: PaddingConfig,
    result: Result2?,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {


    // Each hint formats requiredFieldError with that field's own label, and each field maps only
    // REQUIRED_FIELD to a message. Only the first field has a MaxLengthFilter, whose limit is read
    // from an integer resource.
    AppScaffold(
        modifier = modifier,
        topBar = {

            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onNavigate),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onCancel)
                ),
            )
        },
        content = { padding ->

            val title = stringResource(StringIds2.passwordScreenTitle)

            val passwordLabel = stringResource(StringIds2.passwordLabel)

            val passwordHint = stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.passwordLabel))

            val repeatLabel = stringResource(StringIds2.repeatPasswordLabel)

            val repeatHint = stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.repeatPasswordLabel))

            val passwordField = formState.passwordField()

            val repeatField = formState.repeatField()

            val actionLabel = stringResource(StringIds2.passwordSubmitLabel)

            val items = persistentListOf(
                BaseTextField(
                    name = passwordLabel,
                    definition = passwordField,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password
                    ),
                    leadingIcon = PasswordTransformer(),
                    choices = persistentMapOf(
                        Rule.AmountErrorCode.REQUIRED_FIELD to passwordHint
                    ),
                    validators = listOf(MaxLengthFilter(integerResource(IntResIds.passwordMaxLength))),
                    focusAction = {}
                ),
                BaseTextField(
                    name = repeatLabel,
                    definition = repeatField,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password
                    ),
                    leadingIcon = PasswordTransformer(),
                    choices = persistentMapOf(
                        Rule.AmountErrorCode.REQUIRED_FIELD to repeatHint
                    ),
                    focusAction = {}
                )
            )

            val listItems = items

            val actionItem = TaggedItem(
                text = actionLabel,
                tag = StringLookup.lookup(34903),
                state = if (enabled) {
                    // true maps to ENABLED and false to DISABLED; because the item is rebuilt on
                    // each recomposition, its state follows uiState directly.
                    ItemState.ENABLED
                } else ItemState.DISABLED,
                onClick = onStart
            )

            SingleGroupList(
                title = title,
                items = listItems,
                primaryItem = actionItem,
                modifier = Modifier.padding(padding)
            )

            loadStateOverlay(
                result = result,
                onRetry = {}
            )
        }
    )
}

/**
 * Returns the current value; when called during composition, the read subscribes the calling scope
 * to later changes.
 */
private fun State<Boolean>.unwrapBoolean(): Boolean {
    return value
}

/**
 * Same as unwrapBoolean but for the nullable result, so a null value reaches the builder as null.
 */
private fun State<Result2?>.unwrapFormState(): Result2? {
    return value
}

/** [app.dialog9.ShowPasswordScreen], under the name that its callers use. */
@Composable
fun PasswordScreen(
    viewModel: PaymentViewModel,
    modifier: Modifier = Modifier,
) = app.dialog9.ShowPasswordScreen(viewModel = viewModel, modifier = modifier)
