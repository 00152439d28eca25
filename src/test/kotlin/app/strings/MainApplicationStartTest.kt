package app.strings

import android.app.Application
import android.app.Instrumentation
import android.app.NotificationManager
import android.provider.Settings
import app.banking.session.NestedNavigator
import app.beneficiary.BeneficiaryRequest
import app.bridge.DocumentViewModel
import app.domain.CatalogItem
import app.domain.DocumentType
import app.filepicker.FileChooserDelegate
import app.finance.Code
import app.fund.flow.FundFlowFragment
import app.testing.HostActivity
import bankserver.BankServer
import java.net.URI
import java.util.Locale
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The application's start runs the start-up listeners of [DataSourceListProvider] and sets the
 * endpoints that links and documents resolve against.
 *
 * Robolectric's device has no Android id, which the device info needs, so the tests give it one
 * before they start [MainApplication] the way the system does (Instrumentation.newApplication).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainApplicationStartTest {

    @Test
    fun startRunsTheStartUpListeners() {
        val application = start()

        val notifications = application.getSystemService(NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel(StringLookup.get(25104)))
    }

    /**
     * A document chosen in the fund flow opens in a file chooser, whose scheme policy trusts the
     * hosts of the endpoints the start set (the bank's server here). Attached in its nested
     * navigator, the policy refuses the document's scheme (the schemes it knows are hidden
     * strings), so the chooser asks in its confirm dialog in place of the document viewer.
     */
    @Test
    fun aDocumentChosenInTheFundFlowOpensInTheFileChooser() {
        BankServer().start().use { server ->
            System.setProperty(MainApplication.SERVER_URL_PROPERTY, server.url)
            try {
                start()
            } finally {
                System.clearProperty(MainApplication.SERVER_URL_PROPERTY)
            }
            val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
            val flow = FundFlowFragment(
                activity,
                BeneficiaryRequest("fund", "F1", Code.Primary, Locale.UK, CatalogItem(name = "Growth", description = "Growth fund", mode = DocumentType.FUND)),
                object : FundFlowFragment.FlowHost {
                    override fun onTestCompleted() = Unit
                    override fun hasCompletedTest() = true
                },
            )

            flow.onDocumentSelected(URI(server.url).resolve("funds/F1/prospectus.pdf"))

            val navigator = flow.children.single() as NestedNavigator
            val chooser = navigator.hostedNode as FileChooserDelegate
            assertNotNull(chooser.create(DocumentViewModel::class.java))
            navigator.syncBackStack()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    private fun start(): MainApplication {
        val device = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(device.contentResolver, StringLookup.get(31239), "robolectric-device")
        return (Instrumentation.newApplication(MainApplication::class.java, device) as MainApplication).apply { onCreate() }
    }
}
