package app.navigation5

import android.app.Activity
import android.app.Application
import app.account6.Account
import app.config3.FeatureFlag
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.features.FeatureFlags
import app.features.FeatureLevel
import app.inapp.QuestionnaireLauncher
import app.mapping14.toActionModel
import app.model10.CheckoutItem
import app.model10.TextToken
import app.model10.TransferRequest
import app.paymentsheet.SheetHost
import bank.setup.PaymentSettingsViewModel
import bank.setup.PaymentSetup
import bulk.AccountModel.AccountAction
import bulk.AccountModel.AccountEntry
import bulk.AccountModel.ActionKind
import bulk.AccountModel.ActionMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An account's flow turns the account actions that its settings hand it
 * ([PaymentNavigator.openPaymentMethod][bank.setup.PaymentSettingsViewModel.PaymentNavigator]) into
 * click actions: a settings row of a counted entry, as the mapper makes it, opens the screen of its
 * counter, and the bank switch is refused while its feature is off; with it on, the bank-switch
 * flow opens, and its rejection shows on the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationFlowHostTest {
    private val host = NavigationFlowHost(
        Robolectric.buildActivity(Activity::class.java).get(),
        Account(productId = "acc-1", name = "Current")
    )

    private fun action(kind: ActionKind) = AccountAction(
        title = "row",
        isEnabled = true,
        canDelete = false,
        mode = ActionMode.VIEW,
        entry = AccountEntry.Divider,
        hint = null,
        kind = kind
    )

    @Test
    fun aCountedSettingsRowOpensTheScreenOfItsCounter() {
        val row = CheckoutItem(TransferRequest(label = "Paper", reference = "ref-1"), TextToken.KindW, hasAction = true, canDelete = true)
        val click = host.create(PaymentSettingsViewModel::class.java).createPaymentAction(row.toActionModel())!!
        assertTrue(host.children.isEmpty())
        click()
        assertTrue(host.children.single() is QuestionnaireLauncher)
    }

    @Test
    fun bankSwitchIsRefusedWhileItsFeatureIsOff() {
        try {
            host.openPaymentMethod("acc-1", action(ActionKind.GaldeTor), null)
            fail()
        } catch (e: UnsupportedOperationException) {
            assertEquals("s55810", e.message)
        }
        assertTrue(host.children.isEmpty())
    }

    @Test
    fun bankSwitchOpensItsFlowAndARejectionShowsOnTheSettings() {
        val settings = host.create(PaymentSettingsViewModel::class.java)
        val bankSwitchOn = object : FeatureFlags {
            override val level = FeatureLevel.MAX
            override fun hasFlag(feature: FeatureFlag) = feature == ProductFeature.BANK_SWITCH
            override fun isEnabled(feature: FeatureFlag) = true
        }
        FeatureRegistry.addRule(bankSwitchOn)
        try {
            host.openPaymentMethod("acc-1", action(ActionKind.GaldeTor), null)!!()
        } finally {
            // The registry has no remove; its list is taken out so that no other test sees the rule.
            @Suppress("UNCHECKED_CAST")
            (FeatureRegistry::class.java.getDeclaredField("rules").apply { isAccessible = true }.get(FeatureRegistry) as MutableList<FeatureFlags>).remove(bankSwitchOn)
        }
        val flow = host.children.single() as SheetHost
        // The bank-switch request screen ends the flow so when the request is rejected.
        flow.confirm()
        assertEquals(PaymentSetup.SetupStatus.BANK_SWITCH_CONFIRMATION_REJECTED, settings.stateFlow.value.status)
    }
}
