/*
 * Builds an email entry form with an address field and a confirmation field. EmailFormScreen reads
 * both FormField definitions from the view model's source, collects whether submit is enabled,
 * reads the loading flag, and hands everything to EmailFormContent. EmailFormContent lays out a
 * scaffold whose top bar closes the screen, two email text fields that map each validation rule to
 * a message, and a submit button wired to the view model's load. While loading is true it also
 * requests a loading indicator.
 */
package app.error3

import analytics.screen.EmailScreenTracker
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.detail.EmailFormViewModel
import app.form4.FormField
import app.inputfield.BaseTextField
import app.list3.showTopAppBar
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.ui.indicator.LoadingIndicator
import app.ui4.SingleGroupList
import app.validation.Rule.EmailInputError
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun EmailFormScreen(
    viewModel: EmailFormViewModel,
    modifier: Modifier = Modifier,
) {
    val emailField = viewModel.source.firstCard

    val confirmField = viewModel.source.secondCard

    // This flow drives the submit button: true gives ItemState.ENABLED and false gives
    // ItemState.DISABLED.
    val enabled by viewModel.emailTextFilled.collectAsStateWithLifecycle()
    // Read directly, not collected with the lifecycle
    val loading = viewModel.loadingState.value

    EmailFormContent(
        emailField = emailField,
        confirmField = confirmField,
        onBack = viewModel::onClose,
        onSubmit = viewModel::load,
        enabled = enabled,
        loading = loading,
        modifier = modifier
    )
}


@Composable
fun EmailFormContent(
    emailField: FormField,
    confirmField: FormField,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    modifier: Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                actions = persistentListOf(ActionSpec.DefaultOption(onBack))
            )
        }
    ) { inner ->

        val title = stringResource(StringIds2.emailFormTitle)

        // Both fields share the email keyboard, the trimming tag and the focus tracker call. They
        // differ in label, definition and error map, and only the confirmation field maps
        // INPUT_NOT_EQUAL.
        val fields = persistentListOf(
            BaseTextField(
                name = stringResource(StringIds2.emailLabel),
                definition = emailField,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
                choices = persistentMapOf(
                    EmailInputError.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredFieldError,
                        stringResource(StringIds2.emailLabel)
                    ),
                    EmailInputError.WRONG_FORMAT to stringResource(StringIds2.wrongFormatError)
                ),
                focusAction = { EmailScreenTracker.instance.sendEmailFieldClick() },
                tags = listOf(StringTrimmer())
            ),

            BaseTextField(
                name = stringResource(StringIds2.confirmEmailLabel),
                definition = confirmField,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email),
                choices = persistentMapOf(
                    EmailInputError.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredFieldError,
                        stringResource(StringIds2.confirmEmailLabel)
                    ),
                    EmailInputError.WRONG_FORMAT to stringResource(StringIds2.wrongFormatError),
                    EmailInputError.INPUT_NOT_EQUAL to stringResource(StringIds2.emailsNotEqualError)
                ),
                focusAction = { EmailScreenTracker.instance.sendEmailFieldClick() },
                tags = listOf(StringTrimmer())
            )
        )

        SingleGroupList(
            title = title,
            items = fields,
            primaryItem = TaggedItem(
                stringResource(StringIds2.submitButtonLabel),
                tag = StringLookup.lookup(13196),
                state = if (enabled) ItemState.ENABLED else ItemState.DISABLED,
                onClick = onSubmit
            ),
            modifier = Modifier.padding(inner)
        )

        // Placed after the list in the scaffold content, the call runs on every composition pass
        // where loading is true.
        if (loading) {
            LoadingIndicator.showLoading()
        }

    }
}
