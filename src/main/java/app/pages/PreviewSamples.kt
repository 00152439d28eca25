/*
 * Holds composable lambdas that feed fixed sample data into renderScaffold and DialogButtons. Each
 * account sample builds an Account from StringLookup entries with numeric keys, four nulls and
 * AccountType.CURRENT_ACCOUNT. The samples differ only in the year, the history years and the
 * history request result. All callbacks are no-ops, so interacting with a sample changes nothing.
 */
package app.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account6.Account
import app.account6.AccountType
import app.data4.UriDateCount
import app.dialog6.DialogButtons
import app.form4.IntegerField
import app.result.Result2 as Result
import app.strings.StringIds
import app.strings.StringLookup
import java.net.URI
import java.time.LocalDate
import java.time.Month
import kotlinx.collections.immutable.persistentListOf

object PreviewSamples {

    /**
     * Adds a positive button and then a negative button to the given DialogButtons, with labels
     * resolved through stringResource, so it must run inside composition.
     */
    val headerContent: @Composable (DialogButtons) -> Unit = { buttons ->
        buttons.PositiveButton(stringResource(StringIds.positiveButtonLabel))
        buttons.NegativeButton(stringResource(StringIds.negativeButtonLabel))
    }

    /**
     * Uses 1980 as both the selected year and the only history year; statistics and the history
     * request are both Loading2 with empty lists.
     */
    val accountPreviewSet1980: @Composable () -> Unit = {
        renderScaffold(
            account = Account(
                StringLookup.get(13569),
                StringLookup.get(13570),
                null,
                StringLookup.get(13571),
                null,
                null,
                null,
                AccountType.CURRENT_ACCOUNT
            ),
            year = IntegerField(1980),
            statistics = Result.Loading2(listOf<Any>()),
            historyYears = persistentListOf(1980),
            historyYearRequestStateResult = Result.Loading2(listOf<Any>()),
            navigateBack = {},
            manageAccount = {},
            historyYearClick = {},
            requestHistoryData = { _, _ -> }
        )
    }

    /**
     * Here the history request result is a Success with no arguments, while statistics stay
     * Loading2 with an empty list, for the single history year 2024.
     */
    val accountPreviewSetEmpty: @Composable () -> Unit = {
        renderScaffold(
            account = Account(
                StringLookup.get(13592),
                StringLookup.get(13593),
                null,
                StringLookup.get(13594),
                null,
                null,
                null,
                AccountType.CURRENT_ACCOUNT
            ),
            year = IntegerField(2024),
            statistics = Result.Loading2(listOf<Any>()),
            historyYears = persistentListOf(2024),
            historyYearRequestStateResult = Result.Success(),
            navigateBack = {},
            manageAccount = {},
            historyYearClick = {},
            requestHistoryData = { _, _ -> }
        )
    }

    /**
     * History years are 1880 and 2024, and the history request is Loading2 carrying two
     * UriDateCount entries for the same URI: 1 January 2024 with count 1 and 1 July 2024 with
     * count 7.
     */
    val accountPreviewSet2024: @Composable () -> Unit = {
        renderScaffold(
            account = Account(
                StringLookup.get(13635),
                StringLookup.get(13636),
                null,
                StringLookup.get(13637),
                null,
                null,
                null,
                AccountType.CURRENT_ACCOUNT
            ),
            year = IntegerField(2024),
            statistics = Result.Loading2(listOf<Any>()),
            historyYears = persistentListOf(1880, 2024),
            historyYearRequestStateResult = Result.Loading2(
                listOf(
                    UriDateCount(
                        uri = URI(StringLookup.get(13638)),
                        date = LocalDate.of(2024, Month.JANUARY, 1),
                        count = 1
                    ),
                    UriDateCount(
                        uri = URI(StringLookup.get(13638)),
                        date = LocalDate.of(2024, Month.JULY, 1),
                        count = 7
                    )
                )
            ),
            navigateBack = {},
            manageAccount = {},
            historyYearClick = {},
            requestHistoryData = { _, _ -> }
        )
    }
}
