/*
 * Renders a name entry screen with three text fields bound to the primary, secondary and tertiary
 * fields of the view model's CredentialFields. ProfileForm collects the view model's Boolean state
 * with lifecycle awareness and hands buildContent the fields plus callbacks bound to release,
 * detach and attach. buildContent builds a scaffold whose top bar has a back icon and one action.
 * It then assembles the fields into a persistent list and passes them to a single group list with
 * a continue button. Each field gets a trimming tag, a length limit read from an integer resource,
 * error messages and a focus tracking event.
 */
package app.datepicker2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.screen.FullNameScreenTracker
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.filter3.MaxLengthFilter
import app.inputfield.BaseTextField
import app.list3.AppBars
import app.overview.SwitchViewModel
import signup.form.CredentialFields
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.ui4.SingleGroupList
import app.validation.Rule
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun ProfileForm(viewModel: SwitchViewModel, modifier: Modifier = Modifier) {
    // Only values emitted while the lifecycle is at least started are collected. Reading isEnabled
    // below subscribes this composition to the flag, so the continue button's state updates on
    // change.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // dataSource is passed through unchanged; which field each text input edits depends only on
    // the CredentialFields properties chosen below.
    val fields = viewModel.dataSource
    // The named modifier argument reaches AppScaffold, not the inner list, which builds its own
    // padded Modifier.
    buildContent(
        fields = fields,
        enabled = state.isEnabled,
        onActionClick = viewModel::release,
        onDismiss = viewModel::detach,
        onContinue = viewModel::attach,
        modifier = modifier
    )
}

/**
 * Stateless layout that sees only the fields, the enabled flag and three callbacks.
 */
@Composable
private fun buildContent(
    fields: CredentialFields,
    enabled: Boolean,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
){
    // The back icon triggers onDismiss and the one default action triggers onActionClick. Both
    // error messages on each field are formatted with that field's own label, so the first name
    // field shows, for example, requiredFieldError filled with the first name label. The first and
    // last fields capitalise words. The middle field passes no keyboardOptions, so it takes
    // whatever default BaseTextField declares. Only the last field sets ImeAction.Done. Each
    // MaxLengthFilter reads its limit through integerResource during composition, so every field
    // has its own configurable maximum. Each focusAction sends a different FullNameScreenTracker
    // event.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(
                    onDismiss,
                ),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onActionClick)
                )
            )
        }
    ) { contentPadding ->
        val items = persistentListOf(
            BaseTextField(
                name = stringResource(StringIds2.firstNameLabel),
                definition = fields.primaryField,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Words,
                ),
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredFieldError,
                        stringResource(StringIds2.firstNameLabel)
                    ),
                    Rule.AmountErrorCode.WRONG_FORMAT to stringResource(
                        StringIds2.invalidFormatError,
                        stringResource(StringIds2.firstNameLabel)
                    ),
                ),
                tags = listOf(
                    StringTrimmer(),
                ),
                validators = listOf(MaxLengthFilter(integerResource(IntResIds.firstNameMaxLength))),
                focusAction = { FullNameScreenTracker.sendFirstNameFieldClick() }
            ),
            BaseTextField(
                name = stringResource(StringIds2.surnamePrefixLabel),
                definition = fields.secondaryField,
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredFieldError,
                        stringResource(StringIds2.surnamePrefixLabel)
                    ),
                    Rule.AmountErrorCode.WRONG_FORMAT to stringResource(
                        StringIds2.invalidFormatError,
                        stringResource(StringIds2.surnamePrefixLabel)
                    ),
                ),
                tags = listOf(
                    StringTrimmer(),
                ),
                validators = listOf(MaxLengthFilter(integerResource(IntResIds.surnamePrefixMaxLength))),
                focusAction = { FullNameScreenTracker.sendSurnamePrefixFieldClick() }
            ),
            BaseTextField(
                name = stringResource(StringIds2.surnameLabel),
                definition = fields.tertiaryField,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done,
                ),
                choices = persistentMapOf(
                    Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredFieldError,
                        stringResource(StringIds2.surnameLabel)
                    ),
                    Rule.AmountErrorCode.WRONG_FORMAT to stringResource(
                        StringIds2.invalidFormatError,
                        stringResource(StringIds2.surnameLabel)
                    ),
                ),
                tags = listOf(
                    StringTrimmer(),
                ),
                validators = listOf(MaxLengthFilter(integerResource(IntResIds.surnameMaxLength))),
                focusAction = { FullNameScreenTracker.sendSurnameFieldClick() }
            ),
        )
        // The list takes the fields in the order built above: first name, surname prefix, surname.
        // The continue button is ENABLED only when enabled is true; otherwise takeIf yields null
        // and the elvis picks DISABLED. Its tag comes from StringLookup.decode with a fixed
        // number. contentPadding from the scaffold keeps the list clear of the top bar.
        SingleGroupList(
            title = stringResource(id = StringIds2.nameTitle),
            items = items,
            primaryItem = TaggedItem(
                stringResource(id = StringIds2.continueButton),
                tag = StringLookup.decode(37913),
                state = ItemState.ENABLED.takeIf { enabled } ?: ItemState.DISABLED,
                onClick = onContinue,
            ),
            modifier = Modifier.padding(contentPadding)
        )
    }
}

/**
 * Shortcut to State.value; reading it in composition registers a snapshot read of the state.
 */
private val State<Boolean>.isEnabled: Boolean
    get() = value
