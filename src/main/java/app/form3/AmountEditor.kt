/*
 * Shows a form with one decimal amount field inside a scaffold whose top bar has no navigation
 * icon and one default action. AmountField unpacks a LocationSettingsController: its config step
 * supplies the minimum and maximum amounts, its settings act as the field adapter, onStart backs
 * the bar action and submitIfAllowed backs the submit button. The drawing function builds a map
 * from validation Rule to message text. It passes that map, the adapter's formatter and the
 * current locale to a single DecimalField. The field is then placed in a SingleGroupList with the
 * submit button as its primary item.
 */
package app.form3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.Screen
import app.format2.DecimalFieldAdapter
import app.format3.LocalizedNumberFormatter
import app.format3.NumberFormatter
import app.button.ItemState
import app.button.TaggedItem
import app.inputfield.DecimalField
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.location.ui.LocationSettingsController
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SingleGroupList
import app.validation.Rule
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
private fun drawAmountField(step: Screen.AmountRangeStep, controller: DecimalFieldAdapter, onAction: () -> Unit, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppScaffold(modifier = modifier, topBar = {
        AppBars.showTopAppBar(
            navigationIcon = NavigationIcon.NoIcon, actions = persistentListOf(
                ActionSpec.DefaultOption(onClick = onAction)
            )
        )
    }) {
        val locale = LocaleLocalHolder.localeLocal.current
        // The limits are converted with toLong before they are formatted, so a fractional limit
        // such as 10.75 shows as 10 in its message. Each Rule the field reports is looked up in
        // this map to pick the text it shows.
        val errorMessages = persistentMapOf(
            Rule.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError),
            Rule.AMOUNT_TOO_LOW to stringResource(StringIds2.amountTooLowError, step.minimumAmount.value.toLong()),
            Rule.AMOUNT_TOO_HIGH to stringResource(StringIds2.amountTooHighError, step.maximumAmount.value.toLong())
        )
        val fieldLocale = LocaleLocalHolder.localeLocal.current
        // The keyboard is set to decimal with a Done IME action, but the field's action lambda is
        // empty. Input is acted on only through the primary button's onClick.
        val fields = persistentListOf(
            DecimalField(
                controller.formatter,
                fieldLocale,
                KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                controller,
                NumberFormatter.formatAmount(locale, StringLookup.decode(18823), null),
                choices = errorMessages,
                tags = listOf(LocalizedNumberFormatter(LocaleLocalHolder.localeLocal.current)),
                action = {}
            )
        )
        SingleGroupList(title = stringResource(StringIds2.amountSectionTitle), items = fields, primaryItem = TaggedItem(stringResource(StringIds2.submitButtonLabel), StringLookup.decode(18824), ItemState.ENABLED, content = onClick), modifier = Modifier.padding(it))
    }
}

@Composable
fun AmountField(controller: LocationSettingsController, modifier: Modifier = Modifier) =
    drawAmountField(step = controller.config, controller = controller.settings, onAction = controller::onStart, onClick = controller::submitIfAllowed, modifier = modifier)
