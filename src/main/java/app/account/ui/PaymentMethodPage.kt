package app.account.ui

import accountsettings.AccountSettings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.R
import app.account6.Account
import app.list2.UiState
import app.section.SectionModel
import app.ui.util.Throttler
import bank.setup.PaymentSettingsViewModel
import bank.setup.PaymentSetup
import bulk.AccountModel
import icons.IconModel
import kotlinx.collections.immutable.toImmutableList
import settingsrow.SettingsRow

/**
 * [AccountSection] of the payment methods screen: the selection's account name
 * ([AccountModel.SelectionType.title]) as the title, with no details; a null [state] shows the
 * fallback title.
 */
@Composable
fun AccountSection(
    state: PaymentSetup.Selection?,
    currentAccount: Account,
    modifier: Modifier = Modifier,
) = AccountSection(
    settings = state?.let {
        PaymentSetup.Settings(
            AccountSettings.Header(currentAccount.accountNumber, it.type.title, emptyList()),
            it.isEnabled,
            emptyList(),
        )
    },
    account = currentAccount,
    modifier = modifier,
)

/**
 * One section of the payment methods screen, built as the settings screen's sectionModel builds
 * its sections: the option's rows under its [AccountModel.PaymentOption.section] title, with the
 * last row's hint as the footer. A flag row switches the default account and a boolean-setting row
 * foreign payments, both locked while [setup] is updating; every other row opens the option through
 * [onSelection] when it is enabled, each tap going through [throttler].
 */
fun buildPage(
    setup: PaymentSetup,
    item: AccountModel.PaymentOption,
    throttler: Throttler,
    onSelection: (AccountModel.PaymentOption) -> Unit,
    onPaymentTypeChanged: (PaymentSettingsViewModel.PaymentSetting, Boolean, Boolean) -> Unit,
): SectionModel = SectionModel(
    item.items
        .map { action -> paymentRow(setup, item, action, throttler, onSelection, onPaymentTypeChanged) }
        .toImmutableList(),
    item.section,
    item.items.lastOrNull()?.hint,
    true,
)

private fun paymentRow(
    setup: PaymentSetup,
    item: AccountModel.PaymentOption,
    action: AccountModel.AccountAction,
    throttler: Throttler,
    onSelection: (AccountModel.PaymentOption) -> Unit,
    onPaymentTypeChanged: (PaymentSettingsViewModel.PaymentSetting, Boolean, Boolean) -> Unit,
): UiState = when (val entry = action.entry) {

    is AccountModel.AccountEntry.Flag -> SettingsRow.Toggle(
        title = action.title,
        icon = IconModel(R.drawable.ic_default_account, null),
        enabled = action.isEnabled && !setup.isUpdating,
        checked = entry.value,
        onCheckedChange = { checked ->
            onPaymentTypeChanged(PaymentSettingsViewModel.PaymentSetting.DEFAULT_ACCOUNT, checked, true)
        },
    )

    is AccountModel.AccountEntry.BooleanSetting -> SettingsRow.Toggle(
        title = action.title,
        icon = IconModel(R.drawable.ic_foreign_payments, null),
        enabled = action.isEnabled && !setup.isUpdating,
        checked = entry.value,
        onCheckedChange = { checked ->
            onPaymentTypeChanged(PaymentSettingsViewModel.PaymentSetting.FOREIGN_PAYMENTS, checked, false)
        },
    )

    else -> SettingsRow.Action(
        title = action.title,
        onClick = if (action.isEnabled) {
            { throttler.throttle { onSelection(item) } }
        } else {
            null
        },
    )
}
