/*
 * Builds a Compose screen that shows one invoice from a PayeeViewModel as a switch-style settings
 * row, a group of labelled banners and a single confirm chip. drawMessageDialog derives every
 * value from the Invoice and account type before laying them out in AppScaffold. ErrorScreen
 * supplies the payee and kind, routes the back icon to openPicker and the chip to deliverResult,
 * and calls consumeResult on each resume.
 */
package app.dialog4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.account6.AccountConfig
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.button.ChipSpec
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.format3.CaseNormalizer
import app.format3.DateFormatter
import app.icon.AlertModel
import app.icon.ListItemView
import invoices.Invoice
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.mapping5.formatIdentifier
import app.recipients.PayeeViewModel
import app.strings.StringIds2
import app.ui.effects.LifecycleEffects
import app.ui4.ScrollableColumnScreen
import app.strings.bk_2
import kotlinx.collections.immutable.toImmutableList
import ui.banner.Banner.BannerContent

@Composable
private fun drawMessageDialog(
    invoice: Invoice,
    accountType: AccountConfig.AccountType,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val owner = invoice.subtitle
    val subtitle = formatIdentifier(accountType, invoice.title)
    // Keyed on invoice, so the semantics block is rebuilt only when a different invoice arrives;
    // it sets the row's semantic text to the case-normalized title, not the formatted one.
    val merchant = remember(invoice) {
        object : Function1<SemanticsPropertyReceiver, Unit> {
            override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
                semanticsPropertyReceiver.text =
                    AnnotatedString(CaseNormalizer.normalizeText(invoice.title))
            }
        }
    }
    // The row uses the invoice subtitle as its title and the formatIdentifier form of the invoice
    // title as its description.
    val switchItem = SettingsItem.SwitchItem(
        title = owner,
        description = subtitle,
        semantics = merchant
    )
    val ownerName = invoice.ownerName
    // Title and label share the ownerName prefix, but the title formats the status with
    // formatIdentifier while the label runs it through CaseNormalizer.
    val alertBanner = BannerContent(
        message = stringResource(StringIds2.statusLabel),
        title = ownerName + bk_2.a(38704) + formatIdentifier(accountType, invoice.status),
        label = ownerName + bk_2.a(38705) + CaseNormalizer.normalizeText(invoice.status)
    )
    val invoiceNote = invoice.resolvePayeeVerificationNote()
    // An empty note is treated like a missing one: "" becomes null, so no note banner is built.
    val bankNote =
        invoiceNote?.takeIf { it.isNotEmpty() }
    val bankBanner = bankNote?.let {
        BannerContent(
            message = stringResource(StringIds2.noteLabel),
            title = it
        )
    }
    val flags = BannerContent(
        message = stringResource(StringIds2.flagsLabel),
        title = invoice.flags
    )
    val sdk2 = BannerContent(
        message = stringResource(StringIds2.dateLabel),
        title = DateFormatter.formatDateComposable(invoice.detailDate)
    )
    val insightData = invoice.insightData
    // Same rule as the note: a null or empty insight yields a null banner that is dropped below.
    val insightBanner = insightData
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            BannerContent(
                message = stringResource(StringIds2.insightLabel),
                title = it
            )
        }
    // listOfNotNull drops the optional banners while keeping a fixed order of status, note, flags,
    // date, insight; with neither optional value present, three banners remain.
    val contentImmutable = listOfNotNull(
        alertBanner,
        bankBanner,
        flags,
        sdk2,
        insightBanner
    ).toImmutableList()
    // All banners are grouped under one alert whose icon is built from invoice.owner.
    val alertModels = listOf(
        AlertModel(
            label = ListItemView.Icon.ImageIcon(invoice.owner),
            items = contentImmutable
        )
    )
    val confirmAction = TaggedItem(
        text = stringResource(StringIds2.confirmLabel),
        tag = bk_2.a(38706),
        onClick = onConfirm
    )
    // The only element is non-null, so this list always holds exactly one primary chip.
    val viewSpecs = listOfNotNull(
        ChipSpec(
            variant = ChipSpec.ChipVariant.Primary,
            item = confirmAction
        )
    ).toImmutableList()
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.TopBar(
                navigationIcon = NavigationIcon.BackIcon(onClick = onDismiss),
                title = stringResource(StringIds2.screenTitle)
            )
        },
        content = { paddingValues ->
            LayoutComponents.Container(
                modifier = Modifier.padding(paddingValues)
            ) {
                // The padding supplied by the scaffold is applied to the container, and the list
                // renders the switch row, then the alert group, then the chip.
                ScrollableColumnScreen.ItemList(
                    content = {
                        SettingsItemRenderer.Render(item = switchItem)
                    },
                    alerts = alertModels,
                    chips = viewSpecs
                )
            }
        }
    )
}

@Composable
fun ErrorScreen(viewModel: PayeeViewModel, modifier: Modifier) {
    drawMessageDialog(
        invoice = viewModel.payee,
        accountType = viewModel.kind,
        onDismiss = viewModel::openPicker,
        onConfirm = viewModel::deliverResult,
        modifier = modifier
    )
    // Runs on every resume, not just the first, so consumeResult must tolerate repeated calls.
    LifecycleEffects.lifecycleEffect(onResume = viewModel::consumeResult)
}
