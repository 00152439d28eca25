/*
 * Renders the payment-method screen for one account as a padded, scrollable column. The current
 * setup config is read as a nullable Selection, and that one value drives the rest. An
 * AccountSection header is always shown. Below it comes either an empty-state text, when the
 * selection exists but is disabled, or a list of sections built from the selection's items. Each
 * item's payment-type callback is wrapped so that a foreign-payments change sets the shared
 * Boolean state visible before the change is forwarded.
 */
package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.account6.Account
import app.layout.ResponsiveContainer
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.sections.SectionList
import app.ui.text.TextComponent
import app.ui.theme.AppDimensions
import app.ui.util.Throttler
import bank.setup.PaymentSetup
import bank.setup.PaymentSettingsViewModel
import bulk.AccountModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class PaymentMethodSection(
    private val values: PaddingValues,
    private val setup: PaymentSetup,
    private val account: Account,
    private val throttler: Throttler,
    private val onSelection: (AccountModel.PaymentOption) -> Unit,
    private val onPaymentTypeChanged: (PaymentSettingsViewModel.PaymentSetting, Boolean, Boolean) -> Unit,
    private val state: MutableState<Boolean>
) {


    @Composable
    fun renderContent(selectedAccount: AccountModel){
        // Padding comes before verticalScroll, so the insets stay outside the scrolling area and
        // do not scroll with the content; the test tag text is taken from StringLookup.
        val contentModifier = Modifier
            .padding(values)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .testTag(StringLookup.lookup(18757))

        ResponsiveContainer{
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = contentModifier
            ) {

                // The nullable cast lets a null config through, so each use below must cope with
                // null: AccountSection receives it unchanged, and the item list falls back to
                // empty.
                val config =
                    setup.config.value as PaymentSetup.Selection?

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The padding arguments are start, top, end and bottom, here the 12, 16, 12
                    // and 16 dimension sizes.
                    AccountSection(
                        state = config,
                        currentAccount = account,
                        modifier = Modifier
                            .padding(AppDimensions.getSizeDp12()
                                ,AppDimensions.getSizeDp16()
                                ,AppDimensions.getSizeDp12()
                                , AppDimensions.getSizeDp16())
                    )
                }

                // Show empty state when the selection is not enabled
                if (config != null && !config.isEnabled ) {
                    // Only a selection that is present but disabled reaches this text; a null
                    // config takes the else branch and shows an empty section list instead.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ){
                        TextComponent.render(
                            text = stringResource(
                                StringIds.emptyStateText))
                    }
                }else{
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        // Each item becomes a page through buildPage. The callback wrapper is
                        // remembered with onPaymentTypeChanged as its only key, so it is rebuilt
                        // only when that callback instance changes.
                        val items = config?.items?.map { item ->
                            buildPage(
                                setup = setup,
                                item = item,
                                throttler = throttler,
                                onSelection = onSelection,
                                onPaymentTypeChanged = remember(onPaymentTypeChanged) {
                                    { setting: PaymentSettingsViewModel.PaymentSetting, isEnabled: Boolean, isSecondary: Boolean ->
                                        when(setting) {
                                            // For example, (FOREIGN_PAYMENTS, true, false) first
                                            // sets the shared state visible and then calls the
                                            // outer callback with those same three arguments.
                                            PaymentSettingsViewModel.PaymentSetting.FOREIGN_PAYMENTS -> {
                                                state.setVisible(true)
                                                onPaymentTypeChanged(setting, isEnabled, isSecondary)
                                            }

                                            else -> {
                                                // Every other setting skips the state change and is
                                                // forwarded with its arguments unchanged.
                                                onPaymentTypeChanged(setting, isEnabled, isSecondary)
                                            }
                                        }
                                    }
                                }
                            )
                        }

                        // SectionList takes an immutable list, so the mapped pages are converted
                        // here; a null config yields a null list, which becomes an empty
                        // persistent list.
                        val itemImmutable = items?.toImmutableList() ?: persistentListOf()

                        // The same start, top, end and bottom order is used as for the header, but
                        // the top padding here is 8 instead of 16.
                        SectionList(
                            sections = itemImmutable,
                            modifier = Modifier.padding(AppDimensions.getSizeDp12()
                                ,AppDimensions.getSizeDp8()
                                ,AppDimensions.getSizeDp12()
                                , AppDimensions.getSizeDp16())
                        )
                    }
                }

            }
        }
    }
}
