package app.navigation5

import android.app.Activity
import android.app.Application
import app.account6.Account
import app.config3.FeatureFlag
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.features.FeatureFlags
import app.features.FeatureLevel
import app.paymentsheet.SheetHost
import bank.setup.PaymentSettingsViewModel
import bank.setup.PaymentSetup
import bulk.AccountModel.AccountAction
import bulk.AccountModel.AccountEntry
import bulk.AccountModel.ActionKind
import bulk.AccountModel.ActionMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * click actions: a detail action opens the detail flow for the account and its key, a disabled one
 * gives none, and the bank switch is refused while its feature is off; with it on, the bank-switch
 * flow opens, and its rejection shows on the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationFlowHostTest {
    private val host = NavigationFlowHost(
        Robolectric.buildActivity(Activity::class.java).get(),
        Account(productId = "acc-1", name = "Current")
    )

    private fun action(kind: ActionKind, enabled: Boolean = true) = AccountAction(
        title = "row",
        isEnabled = enabled,
        canDelete = false,
        mode = ActionMode.VIEW,
        entry = AccountEntry.Divider,
        hint = null,
        kind = kind
    )

    @Test
    fun detailActionOpensTheDetailFlowAndADisabledOneNothing() {
        assertNull(host.openPaymentMethod("acc-1", action(ActionKind.Detail("key-7"), enabled = false), null))

        val click = host.openPaymentMethod("acc-1", action(ActionKind.Detail("key-7")), null)!!
        assertTrue(host.children.isEmpty())
        click()
        assertTrue(host.children.single() is DetailNavigationHost)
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
        bankSwitchOn = true
        try {
            host.openPaymentMethod("acc-1", action(ActionKind.GaldeTor), null)!!()
        } finally {
            bankSwitchOn = false
        }
        val flow = host.children.single() as SheetHost
        // The bank-switch request screen ends the flow so when the request is rejected.
        flow.confirm()
        assertEquals(PaymentSetup.SetupStatus.BANK_SWITCH_CONFIRMATION_REJECTED, settings.stateFlow.value.status)
    }

    companion object {
        private var bankSwitchOn = false

        init {
            FeatureRegistry.addRule(object : FeatureFlags {
                override val level = FeatureLevel.MAX
                override fun hasFlag(feature: FeatureFlag) = bankSwitchOn && feature == ProductFeature.BANK_SWITCH
                override fun isEnabled(feature: FeatureFlag) = true
            })
        }
    }
}
