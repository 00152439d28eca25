/*
 * Renders a read-only summary of a direct-debit claim with a login action and a back action, and
 * provides sample builders for accounts, creditors, debts and mandate info. SummaryScreen takes
 * its three handlers from a WebLoginViewModel as method references and passes them to SummaryBody.
 * SummaryBody keeps no state and only draws the claim, account and timestamp it is given. Inside
 * it, a ScheduleLabelFormatter turns the claim into summary, frequency and account text, and a
 * scrolling column stacks two icon lists, a card with a text button and a full-width button. The
 * system back gesture calls onClose, while the on-screen button calls onBackClicked, so the two
 * exits stay separate.
 */
package app.account9

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import app.action.LabelItem
import app.auth.WebLoginViewModel
import app.button.ActionButton
import app.button.ShowTextButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.debt.Claim
import app.debt.Debt
import app.debt.MandateInfo
import app.debt.SepaDirectDebitAccount
import app.finance.Code
import app.finance.CurrencyAmount
import app.format3.DateFormatter
import app.icon.ListItemView
import app.icons.spacer1
import app.icons.spacer2
import app.icons.spacer7
import app.layout2.ResponsiveContainer
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.persistentListOf
import ui.banner.Banner.BannerContent
import java.net.URI
import java.time.LocalDateTime

/**
 * Binds the view model's callbacks so that SummaryBody never touches the view model and can be
 * driven with plain lambdas.
 */
@Composable
fun SummaryScreen(
    viewModel: WebLoginViewModel,
    claim: Claim,
    bankAccount: SepaDirectDebitAccount,
    timestamp: LocalDateTime,
    modifier: Modifier = Modifier
) {
    SummaryBody(
        claim = claim,
        account = bankAccount,
        time = timestamp,
        modifier = modifier,
        onLoginClicked = viewModel::onLoginClicked,
        onBackClicked = viewModel::onBackClicked,
        onClose = viewModel::onClose,
    )
}

/**
 * Every user action leaves this composable through one of the three callbacks, and it reads no
 * other input than its parameters.
 */
@Composable
internal fun SummaryBody(
    claim: Claim,
    account: SepaDirectDebitAccount,
    time: LocalDateTime,
    modifier: Modifier = Modifier,
    onLoginClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onClose: () -> Unit,
) {
    // System back goes to onClose, not to onBackClicked, which only the action button further down
    // triggers.
    BackHandler(onBack = onClose)
    AppScaffold(
        modifier = modifier,
        topBar = EmandatePreviewsFirst.instance.dialogPreview,
    ) { paddingValues ->
        val context = LocalContext.current
        // The formatter is not remembered, so it is built again each time this lambda recomposes,
        // using the Android context from LocalContext.
        val labelFormatter = ScheduleLabelFormatter(context)
        // The scaffold's padding values are applied here, so the content starts inside the area
        // the scaffold leaves free.
        ResponsiveContainer(modifier = Modifier.padding(paddingValues)) {
            // Horizontal padding comes before verticalScroll, so the side margins stay fixed while
            // the rows scroll.
            Column(
                modifier = Modifier
                    .padding(horizontal = AppDimensions.getSizeDp12())
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                spacer2()
                // The first group sits under the details header and shows summary, creditor id,
                // reference, frequency, info and debtor. Reference and info are nullable and fall
                // back to the not-available string. The debtor row's label is the debtor text
                // split on one looked-up separator and joined with another, so the label can
                // differ from the shown message.
                ListItemView.ListWithIcon(
                    items = persistentListOf(
                        BannerContent(
                            title = stringResource(StringIds2.summaryLabel),
                            message = labelFormatter.buildSummary(claim)
                        ),
                        BannerContent(
                            title = stringResource(StringIds2.creditorLabel),
                            message = claim.details.creditor.creditorId
                        ),
                        BannerContent(
                            title = stringResource(StringIds2.referenceLabel),
                            message = claim.details.reference ?: stringResource(StringIds2.notAvailable)
                        ),
                        BannerContent(
                            title = stringResource(StringIds2.frequencyLabel),
                            message = labelFormatter.describeFrequency(claim)
                        ),
                        BannerContent(
                            title = stringResource(StringIds2.infoLabel),
                            message = claim.details.info ?: stringResource(StringIds2.notAvailable)
                        ),
                        BannerContent(
                            title = stringResource(StringIds2.debtorLabel),
                            message = claim.details.debtor,
                            label = claim.details.debtor.split(StringLookup.a(54286))
                                .joinToString(StringLookup.a(54287)),
                        )
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    label = LabelItem(Icons.detailsIcon, stringResource(StringIds2.detailsHeader)),
                )
                spacer7()
                // The second group has no header. The account row shows buildTitle as its message
                // and formatTitle as a separate label. The date row formats the timestamp that was
                // passed in, not the current time.
                ListItemView.ListWithIcon(
                    items = persistentListOf(
                        BannerContent(
                            title = stringResource(StringIds2.accountLabel),
                            message = labelFormatter.buildTitle(claim, account),
                            label = labelFormatter.formatTitle(claim, account),
                        ),
                        BannerContent(
                            title = stringResource(StringIds2.idLabel),
                            message = claim.details.id,
                        ),
                        BannerContent(
                            title = stringResource(StringIds2.dateLabel),
                            message = DateFormatter.formatTimeComposable(time),
                        )
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
                spacer7()
                // The card with 6.dp corners holds only the login text button.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(6.dp),
                ) {
                    Box(
                        modifier = Modifier.padding(start = AppDimensions.getSizeDp16(), end = AppDimensions.getSizeDp12()),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The handler is wrapped in a lambda, so onLoginClicked is read and called
                        // at click time.
                        ShowTextButton(
                            TaggedItem(stringResource(StringIds2.cardButtonLabel), onClick = { onLoginClicked() }),
                        )
                    }
                }
                spacer2()
                // The test tag lets UI tests find this button, which triggers onBackClicked.
                ActionButton(
                    item = TaggedItem(stringResource(StringIds2.actionButtonLabel), onClick = onBackClicked),
                    modifier = Modifier
                        .testTag(StringLookup.a(54288))
                        .semantics {
                            // In accessibility traversal this button comes after siblings that
                            // keep the default index of 0.
                            traversalIndex = 1f
                        },
                    size = WindowSizeClass.LargeFullWidth,
                )
                spacer1()
            }
        }
    }
}

// Sample data builders
internal fun sampleAccount(
    productId: String = StringLookup.a(40062),
    productName: String = StringLookup.a(40063),
    maskedAccountId: String = StringLookup.a(40064),
    sddAllowListEnabled: Boolean = true,
    creditorBlockedForSdd: Boolean = false,
    bothAuthorizationsRequired: Boolean = false,
    availableBalance: CurrencyAmount = CurrencyAmount(Code.Primary, 10000.0),
): SepaDirectDebitAccount = SepaDirectDebitAccount(
    productId,
    productName,
    maskedAccountId,
    sddAllowListEnabled,
    creditorBlockedForSdd,
    bothAuthorizationsRequired,
    availableBalance
)

/**
 * Private helper, used only as sampleDebt's default creditor. Its default address has two lines.
 */
private fun sampleCreditor(
    creditorId: String = StringLookup.a(40065),
    address: List<String> = listOf(StringLookup.a(40066), StringLookup.a(40067)),
    countryCode: String = StringLookup.a(40068),
): Debt.Creditor = Debt.Creditor(creditorId, address, countryCode)

/**
 * The default account list has three entries: the base sample, one with another product id and a
 * balance of 12000.0, and one that requires both authorizations. Some parameters get new names on
 * the way: reference becomes purchaseIdentifier, info becomes reason and debtor becomes
 * debtorName.
 */
internal fun sampleDebt(
    id: String = StringLookup.a(40069),
    accounts: List<SepaDirectDebitAccount> = listOf(
        sampleAccount(),
        sampleAccount().copy(
            productId = StringLookup.a(40070),
            balance = CurrencyAmount(Code.Primary, 12000.0)
        ),
        sampleAccount().copy(
            productId = StringLookup.a(40071),
            areBothAuthorizationsRequired = true
        )
    ),
    creditor: Debt.Creditor = sampleCreditor(),
    reference: String = StringLookup.a(40072),
    info: String = StringLookup.a(40073),
    debtor: String = StringLookup.a(40074),
): Debt = Debt(
    id = id,
    accounts = accounts,
    creditor = creditor,
    purchaseIdentifier = reference,
    reason = info,
    debtorName = debtor
)

/**
 * The link string is parsed with URI(link), which throws URISyntaxException when the syntax is
 * invalid. The sequence type defaults to ONE_OFF.
 */
internal fun sampleMandateInfo(
    enabled: Boolean = true,
    title: String = StringLookup.a(40075),
    description: String = StringLookup.a(40076),
    link: String = StringLookup.a(40077),
    sequenceType: MandateInfo.SequenceType = MandateInfo.SequenceType.ONE_OFF,
): MandateInfo = MandateInfo(enabled, title, description, URI(link), sequenceType)
