/*
 * Holds four composable lambdas that each build an account and a string pair from looked-up
 * strings and pass them, with a set of Result2 values, to buildStatusLayout, plus one lambda that
 * places a positive and a negative button on a DialogButtons receiver. The status lambdas differ
 * only in which Result2 variant fills each slot and in how many status records the progress slot
 * carries. Every status lambda passes a null error, export phase NONE, a start date of 15 June
 * 2020 with a null end date, and callbacks that do nothing. Because they are composable, they can
 * only run inside a composition, where stringResource can be called.
 */
package app.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account6.Account
import app.account6.AccountType
import app.data4.StatusRecord
import app.data4.StringPair
import app.dialog6.DialogButtons
import app.download.TransactionExportViewModel
import app.form4.FormField
import app.format2.DateFieldAdapter
import app.locale.LocaleLocalHolder
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import java.net.URI
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Month

/**
 * Composable lambdas for the dialog buttons and for the status layout filled with sample data.
 */
object PreviewLambdas {

    /**
     * Both labels are resolved with stringResource, so their text follows the current
     * configuration; no click handler argument is passed to either button.
     */
    val resourceFieldLambda: @Composable (DialogButtons) -> Unit = { buttons ->
        buttons.PositiveButton(text = stringResource(StringIds2.positiveButtonText))

        buttons.NegativeButton(text = stringResource(StringIds2.negativeButtonText))
    }

    /**
     * Fills the progress slot with three records, one for each RecordState variant used in this
     * file: Done, Link and Message2. Their timestamps run newest first (2 July 17:55, 1 July
     * 12:34, 12 June 09:01, all in 2020), and the June record falls before the 15 June start date
     * given to the start adapter. The Link record parses a looked-up string with java.net.URI,
     * which throws URISyntaxException if the string is not a valid URI and so fails the whole
     * composition. The load and content slots stay Loading2 with empty lists.
     */
    val currentAccountLambda: @Composable () -> Unit = {
        val account =
            Account(
                StringLookup.lookup(38680),
                StringLookup.lookup(38681),
                accountNumber = StringLookup.lookup(38682),
                accountKind = AccountType.CURRENT_ACCOUNT,
            )

        val transaction =
            StringPair(
                first = StringLookup.lookup(38683),
                second = StringLookup.lookup(38684),
            )

        val entries =
            listOf(
                StatusRecord(
                    StringLookup.lookup(38683),
                    StatusRecord.RecordState.Done,
                    LocalDateTime.of(
                        2020,
                        Month.JULY,
                        2,
                        17,
                        55,
                    ),
                    StringLookup.lookup(38684),
                ),
                StatusRecord(
                    StringLookup.lookup(38687),
                    StatusRecord.RecordState.Link(URI(StringLookup.lookup(38686))),
                    LocalDateTime.of(
                        2020,
                        Month.JULY,
                        1,
                        12,
                        34,
                    ),
                    StringLookup.lookup(38684),
                ),
                StatusRecord(
                    StringLookup.lookup(38689),
                    StatusRecord.RecordState.Message2(StringLookup.lookup(38688)),
                    LocalDateTime.of(
                        2020,
                        Month.JUNE,
                        12,
                        9,
                        1,
                    ),
                    StringLookup.lookup(38684),
                ),
            )

        buildStatusLayout(
            account = account,
            item = transaction,
            loadResult = Result2.Loading2(listOf<Any>()),
            contentResult = Result2.Loading2(listOf<Any>()),
            progressResult = Result2.Loading2(entries),
            errorResult = null,
            startDateAdapter = DateFieldAdapter(LocalDate.of(2020, Month.JUNE, 15), LocaleLocalHolder.current),
            endDateAdapter = DateFieldAdapter(null, LocaleLocalHolder.current),
            formField = FormField(StringLookup.lookup(38690)),
            phase = TransactionExportViewModel.ExportStatus.NONE,
            onRetry = {},
            onItemSelected = {},
            onItemClick = {},
            onDismiss = {},
            onClear = {},
            onRetryItem = { _, _ -> },
            onReset = {},
        )
    }

    /**
     * Differs from listLambda only in its content slot, which is Result2.Success() instead of
     * Loading2, and in its looked-up strings. The progress slot is Loading2 over an empty record
     * list, so the layout receives finished content but no status records. The account kind is
     * CURRENT_ACCOUNT, as in the other lambdas.
     */
    val cashAccountLambda: @Composable () -> Unit = {
        val account =
            Account(
                StringLookup.lookup(38764),
                StringLookup.lookup(38765),
                accountNumber = StringLookup.lookup(38766),
                accountKind = AccountType.CURRENT_ACCOUNT,
            )

        val transaction =
            StringPair(
                first = StringLookup.lookup(38767),
                second = StringLookup.lookup(38768),
            )

        val entries = listOf<StatusRecord>()

        buildStatusLayout(
            account = account,
            item = transaction,
            loadResult = Result2.Loading2(listOf<Any>()),
            contentResult = Result2.Success(),
            progressResult = Result2.Loading2(entries),
            errorResult = null,
            startDateAdapter = DateFieldAdapter(LocalDate.of(2020, Month.JUNE, 15), LocaleLocalHolder.current),
            endDateAdapter = DateFieldAdapter(null, LocaleLocalHolder.current),
            formField = FormField(StringLookup.lookup(38769)),
            phase = TransactionExportViewModel.ExportStatus.NONE,
            onRetry = {},
            onItemSelected = {},
            onItemClick = {},
            onDismiss = {},
            onClear = {},
            onRetryItem = { _, _ -> },
            onReset = {},
        )
    }

    /**
     * Here the progress slot itself is Result2.Success() rather than Loading2, so no record list
     * is built. The load and content slots stay Loading2 with empty lists. Apart from its strings,
     * this is the only difference from listLambda.
     */
    val draftLambda: @Composable () -> Unit = {
        val account =
            Account(
                StringLookup.lookup(38803),
                StringLookup.lookup(38804),
                accountNumber = StringLookup.lookup(38805),
                accountKind = AccountType.CURRENT_ACCOUNT,
            )

        val transaction =
            StringPair(
                first = StringLookup.lookup(38806),
                second = StringLookup.lookup(38807),
            )

        buildStatusLayout(
            account = account,
            item = transaction,
            loadResult = Result2.Loading2(listOf<Any>()),
            contentResult = Result2.Loading2(listOf<Any>()),
            progressResult = Result2.Success(),
            errorResult = null,
            startDateAdapter = DateFieldAdapter(LocalDate.of(2020, Month.JUNE, 15), LocaleLocalHolder.current),
            endDateAdapter = DateFieldAdapter(null, LocaleLocalHolder.current),
            formField = FormField(StringLookup.lookup(38808)),
            phase = TransactionExportViewModel.ExportStatus.NONE,
            onRetry = {},
            onItemSelected = {},
            onItemClick = {},
            onDismiss = {},
            onClear = {},
            onRetryItem = { _, _ -> },
            onReset = {},
        )
    }

    /**
     * Every Result2 slot is Loading2 with an empty list, and the other status lambdas each change
     * one slot from this case. The record list is typed as StatusRecord to match the list the
     * populated case passes to the progress slot, while the other empty lists are List<Any>.
     */
    val listLambda: @Composable () -> Unit = {
        val account =
            Account(
                StringLookup.lookup(38862),
                StringLookup.lookup(38863),
                accountNumber = StringLookup.lookup(38864),
                accountKind = AccountType.CURRENT_ACCOUNT,
            )

        val transaction =
            StringPair(
                first = StringLookup.lookup(38865),
                second = StringLookup.lookup(38866),
            )

        val entries = listOf<StatusRecord>()

        buildStatusLayout(
            account = account,
            item = transaction,
            loadResult = Result2.Loading2(listOf<Any>()),
            contentResult = Result2.Loading2(listOf<Any>()),
            progressResult = Result2.Loading2(entries),
            errorResult = null,
            startDateAdapter = DateFieldAdapter(LocalDate.of(2020, Month.JUNE, 15), LocaleLocalHolder.current),
            endDateAdapter = DateFieldAdapter(null, LocaleLocalHolder.current),
            formField = FormField(StringLookup.lookup(38867)),
            phase = TransactionExportViewModel.ExportStatus.NONE,
            onRetry = {},
            onItemSelected = {},
            onItemClick = {},
            onDismiss = {},
            onClear = {},
            onRetryItem = { _, _ -> },
            onReset = {},
        )
    }
}
