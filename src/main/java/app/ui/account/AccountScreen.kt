/*
 * Builds a Compose account detail screen from session state. AccountScreen collects four flows
 * from SessionViewModel with lifecycle awareness and passes them to AccountContent, along with
 * callbacks that forward to view model methods. AccountContent builds a header row and turns each
 * status entry of the loaded Record into an action chip. It hands the chips and the rows from
 * buildDetailItems to a scaffold whose body renders only through boxLayout's success content. A
 * dialog is composed over the body whenever a UiState is present.
 */
package app.ui.account

import app.account6.Account
import app.account6.AccountType
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.banner.Banner
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.challenge.Challenge
import app.challenge.ConnectionState
import app.challenge.Record
import challenge.StatusEntry
import details.ListWithIcon
import dialog.AlertDialog
import app.result.Result2
import effects.OnLife
import app.format3.CaseNormalizer
import app.format3.DateFormatter
import java.time.LocalDateTime
import kotlinx.collections.immutable.toImmutableList
import layout.ResponsiveContainer
import app.locale.LocalAppLocale
import app.mapping5.describeItems
import app.mapping5.describeItemsForLocale
import app.mapping5.isSingleTransactionOnly
import money.AmountDisplay
import app.finance.Code
import app.finance.CurrencyAmount
import money.MoneyValue
import result.boxLayout
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.finance.Adjustment
import app.icon.ListItemView
import section.DetailSection
import app.session3.SessionViewModel
import app.session3.UiState
import app.alert.Render
import app.alert.SettingsItem
import app.strings.StringIds2
import app.strings.StringLookup
import app.list3.showTopAppBar

/**
 * Top-level Account built from decoded strings, with a fixed primary-currency balance of 9452.35
 * and the current account type.
 */
val defaultAccount = Account(
    name = StringLookup.decode(44618),
    sortCode = StringLookup.decode(44619),
    accountNumber = StringLookup.decode(44620),
    iban = StringLookup.decode(44621),
    availableBalance = CurrencyAmount(
        currency = Code.Primary,
        value = 9452.35
    ),
    type = AccountType.CURRENT_ACCOUNT
)

/**
 * Takes all data as parameters and reports every user action through a callback, so it holds no
 * view model reference itself.
 */
@Composable
internal fun AccountContent(
    recordResult: Result2,
    summaryResult: Result2?,
    account: Account,
    bannerResult: Result2?,
    uiState: UiState?,
    onStatusTap: (ConnectionState) -> Unit,
    onConfirm: (String, MoneyValue) -> Unit,
    onBack: () -> Unit,
    onError: (String) -> Unit,
    onRetryTap: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = account.displayName
    // An account with an identifier gets it formatted through the account-number string resource;
    // without one, a decoded fallback string is shown.
    val subtitle = account.identifier?.let {
        stringResource(StringIds2.accountNumberFormat, it)
    } ?: StringLookup.decode(44623)
    // The contentDescription lambda sets semantics text only when an identifier exists; with no
    // identifier it leaves the semantics untouched.
    val header = SettingsItem.SwitchItem(
        title = title,
        trailingText = subtitle,
        trailingAmount = account.availableBalance?.let { AmountDisplay.Value(it) },
        contentDescription = { component: SemanticsPropertyReceiver ->
            // Screen readers get the normalized identifier
            account.identifier?.let { subject ->
                component.text = AnnotatedString(CaseNormalizer.normalizeText(subject))
            }
        }
    )

    // The record result's value is cast to a nullable Record; when it is null, no chips are built
    // and chips ends up empty through orEmpty.
    val newRowData: List<StatusEntry>? = (recordResult.value as Record?)?.entries

    // Each status entry becomes at most one chip, chosen by its connection state. mapNotNull drops
    // Done entries, so three entries with one Done yield two chips, each wrapped as a Secondary
    // ChipSpec.
    val chips = newRowData?.mapNotNull { newRow ->
        when (newRow.state) {
            // The idle chip's state follows summaryResult, and a tap calls onRefresh.
            ConnectionState.Idle -> TaggedItem(
                label = stringResource(StringIds2.idleActionLabel),
                contentDescription = StringLookup.decode(44624),
                state = ItemState.toState(summaryResult),
                onClick = { onRefresh() }
            )

            // The paused chip gets no state argument, and a tap calls onRetryTap.
            ConnectionState.Paused -> TaggedItem(
                label = stringResource(StringIds2.pausedActionLabel),
                contentDescription = StringLookup.decode(44626),
                onClick = { onRetryTap() }
            )

            // Offline, Active and Stopped share one chip shape: the label comes from statusText,
            // the state tracks bannerResult, and the tapped state is passed back through
            // onStatusTap.
            ConnectionState.Offline,
            is ConnectionState.Active,
            is ConnectionState.Stopped -> {
                val labelText = statusText(newRow.state)
                TaggedItem(
                    label = labelText,
                    contentDescription = StringLookup.decode(44625),
                    state = ItemState.toState(bannerResult),
                    onClick = { onStatusTap(newRow.state) }
                )
            }

            is ConnectionState.Failed -> {
                // Inside the click lambda the state is cast explicitly to Failed, so its reference
                // and amount can be handed to onConfirm.
                TaggedItem(
                    label = stringResource(StringIds2.failedActionLabel),
                    contentDescription = StringLookup.decode(44627),
                    onClick = {
                        onConfirm(
                            (newRow.state as ConnectionState.Failed).reference,
                            (newRow.state as ConnectionState.Failed).amount
                        )
                    }
                )
            }

            ConnectionState.Done -> {
                null
            }
        }
    }?.map { ChipSpec(ChipSpec.ChipVariant.Secondary, it) }.orEmpty()

    // The scaffold shows a back-arrow top bar, and its padding values are applied to the content
    // so it stays clear of the bar.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                title = stringResource(StringIds2.accountTitle)
            )
        }
    ) { paddingValues ->
        // Show the record once loaded; show the dialog when one is pending
        boxLayout(
            result = recordResult,
            loadingContent = {},
            successContent = { _ ->
                ResponsiveContainer(
                    modifier = Modifier.padding(paddingValues)
                ) {
                    // The detail section's icon comes from the record balance and is flagged by
                    // whether the amount is above zero, so a balance of 0.0 or a negative one
                    // passes false.
                    ListWithIcon(
                        header = {
                            Render(header)
                        },
                        sections = listOf(
                            DetailSection(
                                adjustment = (recordResult.value as Record?)?.balance?.let { entry: CurrencyAmount ->
                                    ListItemView.Icon.ImageIcon(entry, entry.amount > 0.0)
                                },
                                rows = buildDetailItems(recordResult.value as Record?).toImmutableList()
                            )
                        ),
                        entries = chips.toImmutableList(),
                        modifier = Modifier
                    )
                }
            }
        )

        // The error string is resolved here, outside onDismiss, because stringResource is
        // composable and cannot be called inside that callback. Confirming sends it to onError,
        // and focus is cleared on either outcome.
        uiState?.let { ui ->
            val failure = stringResource(ui.errorRes)
            AlertDialog(
                title = stringResource(ui.titleRes),
                message = stringResource(ui.messageRes),
                confirmText = stringResource(ui.confirmRes),
                cancelText = stringResource(ui.cancelRes),
                state = ui.focusState,
                onDismiss = { confirmed ->
                    if (confirmed) {
                        onError(failure)
                    }
                    ui.focusState.clearFocus()
                }
            )
        }
    }
}

/**
 * Stateful entry point that wires SessionViewModel's flows and methods into AccountContent.
 */
@Composable
fun AccountScreen(
    viewModel: SessionViewModel,
    modifier: Modifier = Modifier
) {
    val session by viewModel.pageState.collectAsStateWithLifecycle()
    val banner by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // eventFlow is collected with null as its initial value, so bannerResult stays null until the
    // first event arrives.
    val event by viewModel.eventFlow
        .collectAsStateWithLifecycle(
        null
    )
    val results by viewModel.resultState.collectAsStateWithLifecycle()

    // Flows map to parameters as follows: pageState feeds the record, resultState the summary,
    // eventFlow the banner result and uiStateFlow the dialog state.
    AccountContent(
        recordResult = session,
        summaryResult = results,
        account = viewModel.account,
        bannerResult = event,
        uiState = banner,
        onStatusTap = { f -> viewModel.updateState(f) },
        onConfirm = { code, amount -> viewModel.openItem(code, amount) },
        onBack = { viewModel.resetLoader() },
        onError = { code -> viewModel.sendEvent(code) },
        onRetryTap = { viewModel.openInBrowser() },
        onRefresh = { viewModel.stopLoading() },
        modifier = modifier
    )

    // Each time the lifecycle resumes, the view model is asked to refresh if needed.
    OnLife(onResume = { viewModel.refreshIfNeeded() })
}

/**
 * Gives labels to the three states that share a chip; any other state falls to a decoded fallback,
 * although the chip branch passes only those three.
 */
@Composable
private fun statusText(connectionState: ConnectionState): String = when (connectionState) {
    ConnectionState.Offline -> stringResource(StringIds2.offlineStatusLabel)
    is ConnectionState.Active -> stringResource(StringIds2.activeStatusLabel)
    is ConnectionState.Stopped -> stringResource(StringIds2.stoppedStatusLabel)
    else -> StringLookup.decode(44631)
}

/**
 * Rows are built in a fixed order: one per non-matching group, then a summary row, then an
 * updated-time row. A record with two ordinary groups therefore gives four rows, and a null record
 * gives two.
 */
@Composable
private fun buildDetailItems(record: Record?): List<Banner.BannerContent> {
    val items = mutableListOf<Banner.BannerContent>()
    var timestamp: LocalDateTime? = null
    val placeholder = StringLookup.decode(44633)

    if (record != null) {
        // A group that isSingleTransactionOnly for the record period adds no row and instead sets
        // the timestamp from its first Timestamped item. A later matching group overwrites an
        // earlier one's timestamp, possibly with null.
        record.groups?.forEach { row ->
            // A matching group supplies the timestamp instead of a row
            if (row.isSingleTransactionOnly(record.period)) {
                timestamp = row.items.filterIsInstance<Challenge.Timestamped>()
                    .firstOrNull()?.time
            } else {
                // A missing title and a blank description fall back to decoded strings, while a
                // blank technical text is passed as a null label.
                val label = row.title ?: StringLookup.decode(44634)
                val rowDescriptionText = row.describeItemsForLocale(LocalAppLocale.current)
                val desc = rowDescriptionText.ifBlank { placeholder }

                val rowTechText = row.describeItems(LocalContext.current.resources, LocalAppLocale.current)
                items.add(
                    Banner.BannerContent(
                        title = label,
                        message = desc,
                        label = rowTechText.ifBlank { null }
                    )
                )
            }
        }
    }

    items.add(
        Banner.BannerContent(
            title = stringResource(StringIds2.summaryLabel),
            message = record?.summary ?: placeholder
        )
    )

    val sub = stringResource(StringIds2.pendingLabel)
    // A timestamp taken from a matching group wins over record.updatedAt. Both may be null, and
    // DateFormatter receives whichever value results.
    val timeSource = timestamp ?: record?.updatedAt
    val timeText = DateFormatter.format(timeSource, LocalAppLocale.current)
    val txnLabelText = stringResource(StringIds2.updatedLabel)

    items.add(
        Banner.BannerContent(
            title = txnLabelText,
            message = if (record?.isPending == true) {
                // For a pending record, the pending label is appended to the time text between two
                // decoded strings; otherwise the time text stands alone.
                timeText + StringLookup.decode(44636) + sub + StringLookup.decode(44637)
            } else {
                timeText
            }
        )
    )

    return items
}
