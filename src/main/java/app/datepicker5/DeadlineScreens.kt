/*
 * Shows a confirmation screen describing a card limit and closes it when the user confirms.
 * DeadlineCard reads the current locale, formats the limit's number, takes the lowercased channel
 * title, and picks a message string from the scope variant. It then hands the title, body and a
 * tagged confirm button to TextScreen. ContentSection supplies the view model's settings and close
 * callback, and DeadlineScreens only forwards to ContentSection.
 */
package app.datepicker5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.billing.CardLimitConfig.LimitScope
import app.button.TaggedItem
import app.format3.DateFormatter
import app.format3.NumberFormatter
import app.locale.LocaleLocalHolder
import app.period.CardSettingUtils
import app.period.CardSettingsViewModel
import app.strings.StringIds
import app.strings.StringLookup
import app.ui4.TextScreen
import java.time.LocalDate

@Composable
private fun DeadlineCard(
    scope: LimitScope,
    onCommit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val locale = LocaleLocalHolder.localeLocal.current

    val roundedNumber =
        NumberFormatter.formatDecimalDefault(scope.kind, locale, false)

    val rawTitleText = stringResource(CardSettingUtils.getLimitTitle(scope.channel))
    // The lowercased title is passed as the first format argument to every message below, so a
    // title "Daily" appears as "daily".
    val errorTitle = rawTitleText.lowercase()

    val titleError = stringResource(StringIds.limit_error_title)

    // This `when` is used as a value and has no else branch, so a new LimitScope subtype will not
    // compile until it gets its own branch here.
    val bodyError = when (scope) {
        is LimitScope.BlockedScope -> {
            stringResource(StringIds.limit_blocked_message, errorTitle, roundedNumber)
        }

        is LimitScope.DefaultScope -> {
            stringResource(
                StringIds.limit_default_message, errorTitle, roundedNumber
            )
        }


        is LimitScope.DatedScope -> {
            // A limit dated today is shown without its date
            val today = LocalDate.now()
            // isEqual compares calendar dates only, and LocalDate.now() reads the system clock and
            // zone. A validFrom of today takes the short message, while any other date, past or
            // future, takes the message with the formatted date.
            if (today.isEqual(scope.validFrom)) {
                stringResource(StringIds.limit_dated_today_message, errorTitle, roundedNumber)
            } else {
                val dateString = DateFormatter.formatDateComposable(scope.validFrom)
                stringResource(StringIds.limit_dated_message, errorTitle, roundedNumber, dateString)
            }
        }

        is LimitScope.AllowedScope -> stringResource(
            StringIds.limit_allowed_message,
            errorTitle,
            roundedNumber,
        )
    }

    TextScreen(
        title = titleError,
        text = bodyError,
        modifier = modifier,
        item = TaggedItem(
            stringResource(StringIds.limit_confirm_button),
            testTag = StringLookup.a(45736),
            onClick = onCommit,
        )
    )
}

@Composable
fun ContentSection(
    viewModel: CardSettingsViewModel,
    modifier: Modifier = Modifier,
) {
    // The settings value is read during composition, and close runs only when the confirm button
    // is clicked.
    DeadlineCard(viewModel.settings, viewModel::close, modifier)
}

/** [app.datepicker5.ContentSection], under the name that its callers use. */
@Composable
fun DeadlineScreens(
    viewModel: CardSettingsViewModel,
    modifier: Modifier = Modifier,
) = app.datepicker5.ContentSection(viewModel = viewModel, modifier = modifier)
