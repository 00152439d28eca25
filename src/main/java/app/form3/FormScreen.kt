/*
 * Renders a three-field entry form with a back button and one action in the top bar, a submit
 * button, and an optional dialog for picking one of the existing counter accounts. formScreen
 * reads the config, status and four callbacks from a LocationStatusController and passes them to
 * the private formContent, which builds the layout. FormFields supplies each field's definition,
 * and each field maps Rule.AmountErrorCode values to localized messages. One remembered boolean
 * state, read and written only through readFlag and writeFlag, decides whether the account dialog
 * is shown.
 */
package app.form3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.action.LabelItem
import app.alert.SwitchItem
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.Screen
import app.data.raw.BankAccount
import app.fields.FormFields
import app.format3.CaseNormalizer
import app.format4.GroupedTransformation
import app.inputfield.BaseTextField
import app.list3.showTopAppBar
import app.location.ui.LocationStatusController
import app.strings.Icons
import app.strings.StringIds2
import app.ui.picker.ItemsDialog
import app.ui4.SingleGroupList
import app.validation.Rule
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList

@Composable
fun formScreen(
    controller: LocationStatusController,
    modifier: Modifier = Modifier,
) {

    // Arguments are positional, so their order must match formContent's parameters: config becomes
    // step, status becomes fields, applyAddresses becomes onAccountSelected, cancel becomes
    // onBack, dismiss becomes onAction and submitIfEnabled becomes onSubmit.
    formContent(
        controller.config,
        controller.status,
        controller::applyAddresses,
        controller::cancel,
        controller::dismiss,
        controller::submitIfEnabled,
        modifier
    )
}


/**
 * Holds no state of its own except the dialog flag; all data and every reaction to user input come
 * in through the parameters.
 */
@Composable
private fun formContent(step: Screen.AmountRangeStep, fields: FormFields, onAccountSelected: (BankAccount) -> Unit, onBack: () -> Unit, onAction: () -> Unit, onSubmit: () -> Unit, modifier: Modifier = Modifier) {

    AppScaffold(
        modifier = modifier,
        topBar = {

            val navigation = NavigationIcon.BackIcon(onBack)
            val actions = persistentListOf(ActionSpec.DefaultOption(onAction))
            showTopAppBar(
                navigationIcon = navigation,
                actions = actions
            )
        }
    ) { values ->

        val showBuildingDialog = remember { mutableStateOf(false) }

        val title = stringResource(StringIds2.formTitle)
        // The suffix that opens the account dialog exists only when step.existingCounterAccount is
        // non-empty, so with no saved accounts there is no way to show the dialog.
        val name = BaseTextField(
            name = stringResource(StringIds2.nameLabel),
            definition = fields.firstField(),
            keyboardOptions = KeyboardOptions(
                KeyboardCapitalization.Words, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
            ),
            suffix = if (step.existingCounterAccount.isNotEmpty()) {
                // The click toggles the flag; since the dialog only appears while the flag is
                // true, a tap from the closed state opens it.
                LabelItem(
                    key = Icons.existingAccountsIcon,
                    title = stringResource(StringIds2.selectExistingLabel),
                    modifier = Modifier.testTag(bk_2.a(52239)).clickable(onClick = { writeFlag(showBuildingDialog, !readFlag(showBuildingDialog)) })
                )
            } else null,
            testTag = bk_2.a(52240),
            action = {},
            choices = persistentMapOf(
                Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.nameLabel)),
                Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.nameFormatError, stringResource(StringIds2.nameLabel))
            )
        )
        // Both required and format messages are keyed by the same error codes as the name field,
        // but the format message here takes no label argument.
        val mandate = BaseTextField(
            name = stringResource(StringIds2.mandateLabel),
            testTag = bk_2.a(52241),
            definition = fields.secondField(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
            ),
            action = {},
            leadingIcon = GroupedTransformation.createDashed(),
            choices = persistentMapOf(
                Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.mandateLabel)),
                Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.mandateFormatError)
            )
        )
        // As the last field it uses ImeAction.Done instead of Next, and its required message names
        // accountRequiredName rather than the visible accountLabel.
        val account = BaseTextField(
            name = stringResource(StringIds2.accountLabel),
            definition = fields.thirdField(),
            testTag = bk_2.a(52242),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
            ),
            leadingIcon = GroupedTransformation.createDashed(),
            choices = persistentMapOf(
                Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError, stringResource(StringIds2.accountRequiredName)),
                Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.accountFormatError)
            ),
            action = {}
        )
        // Fields appear in the list order name, mandate, account; the submit item is always passed
        // as ENABLED, so any gating is left to onSubmit.
        SingleGroupList(
            title = title,
            items = persistentListOf(name, mandate, account),
            primaryItem = TaggedItem(stringResource(StringIds2.submitLabel), bk_2.a(52243), ItemState.ENABLED, onSubmit),
            modifier = Modifier.padding(values),
        )


        // Reading the MutableState during composition makes this block recompose and show or hide
        // the dialog whenever writeFlag changes the value.
        if (readFlag(showBuildingDialog)) {
            ItemsDialog(
                title = stringResource(StringIds2.existingAccountsTitle),
                onDismiss = { writeFlag(showBuildingDialog, !readFlag(showBuildingDialog)) },
                choices = step.existingCounterAccount.map {
                    // Copying the property into a local val lets the null check below smart-cast
                    // it for normalizeText.
                    val accountNumber = it.accountNumber
                    // The title falls back to accountName when displayName is null; the semantics
                    // text is set only for a non-null number, and a click reports the account
                    // before toggling the flag to close the dialog.
                    SwitchItem(
                        title = it.displayName ?: it.accountName, subtitle = accountNumber,
                        semantics = {
                            if (accountNumber != null)
                                text = AnnotatedString(
                                    CaseNormalizer.normalizeText(accountNumber)
                                )
                        },
                        onClick = {
                            onAccountSelected(it)
                            writeFlag(showBuildingDialog, !readFlag(showBuildingDialog))
                        }
                    )
                }.toPersistentList()
            )
        }
    }
}


/**
 * Assigns the state's value, which schedules recomposition of every composable that read it.
 */
private fun writeFlag(boolean: MutableState<Boolean>, value: Boolean){
    boolean.value = value
}

/**
 * Returns the current value; called inside composition it also subscribes the caller to later
 * changes.
 */
private fun readFlag(boolean: MutableState<Boolean>) = boolean.value
