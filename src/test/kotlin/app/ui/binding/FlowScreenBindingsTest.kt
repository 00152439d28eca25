package app.ui.binding

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.client.core.Repository
import api.client.core.SharedState
import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryState
import app.bridge.DocumentViewModel
import app.consent2.MainScreen
import app.consent2.NavigationViewModelFactory
import app.data2.IdealPaymentInfo
import app.detail.DetailViewModel
import app.dividend.ui.DividendTypeFragment
import app.dividend.ui.FrequencyFragment
import app.domain.CatalogItem
import app.domain.DocumentType
import app.finance.Code
import app.form.SessionErrorFragment
import app.fragments.DetailFragment2
import app.fund.flow.FundFlowFragment
import app.model7.CardPayment
import app.model7.CardScheme
import app.model7.Place
import app.nav8.NavGraphs.Route.DetailRoute.DetailRouteData
import app.nav8.NavGraphs.Route.HomeRoute.AccountsRoute
import app.places.Beneficiary
import app.places.PlacePickerDialog
import app.result.Result2
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.strings.ViewIds
import app.testing.NavHostActivity
import app.toolbar.BrowserFragment
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.net.URI
import java.util.Locale

/**
 * The screens and the dialog that open through the picker, settings, summary, toolbar, scroll-content
 * and document-viewer layouts: each is opened as the program opens it, from the node that hands out
 * its view model or from its route's arguments, and shows a value that its binding class binds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowScreenBindingsTest {

    private lateinit var activity: NavHostActivity

    @Before
    fun startHost() {
        activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
    }

    @Test
    fun theFundFlowsFrequencyPickerShowsTheFund() {
        activity.node = fundFlow()
        assertTrue(open(FrequencyFragment()).shows("Growth fund"))
    }

    @Test
    fun theFundFlowsDividendTypeScreenShowsTheFund() {
        activity.node = fundFlow()
        assertTrue(open(DividendTypeFragment()).shows("Growth fund"))
    }

    @Test
    fun theCardScreenShowsThePaymentsCardNumber() {
        activity.node = NavigationViewModelFactory(
            CardPayment(null, CardScheme.UNKNOWN, Place("NL", "Shop"), "p1", "5555 4444", "Refund")
        )
        assertTrue(open(DetailFragment2()).shows("5555 4444"))
    }

    @Test
    fun theSessionErrorScreenDisablesItsDownloadWhenTheRecordFails() {
        // A repository where MainApplication puts the API client's fails the record's request (a
        // loaded record would bind its date through a hidden date pattern).
        SharedState.setRepository(Repository { _, _ -> flow { throw IOException("offline") } })
        try {
            activity.node = MainScreen(activity, IdealPaymentInfo("tx", "code", "token", false)).apply { openItem("page") }
            val fragment = SessionErrorFragment()
            val view = open(fragment)
            val model = ViewModelProvider(fragment)[DetailViewModel::class.java]
            val deadline = System.currentTimeMillis() + 5_000
            while (model.state.value !is Result2.Failure && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            shadowOf(Looper.getMainLooper()).idle()

            val download = found(view, activity.getString(app.R.string.summarySecondaryButton)).single()
            assertFalse(download.isEnabled)
        } finally {
            SharedState.setRepository(null)
        }
    }

    @Test
    fun theAccountPickerListsTheRoutesAccounts() {
        val accounts = AccountsRoute(listOf(Beneficiary("Savings", null, null, "12345678", null, null, null)))
        val dialog = PlacePickerDialog().apply {
            arguments = bundleOf(AccountsRoute::class.simpleName!! to Json.encodeToString(AccountsRoute.serializer(), accounts))
        }
        dialog.showNow(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().requireViewById<RecyclerView>(ViewIds.details)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        assertTrue(list.shows("Savings"))
    }

    /** The fund flow's document viewer on its fund information route, as the fund flow navigates to it. */
    private fun fundInfoViewer(): BrowserFragment {
        // The device id the device info reads (a fixture: the program holds no value under the key).
        Settings.Secure.putString(activity.contentResolver, StringLookup.get(31239), "robolectric-device")
        activity.node = fundFlow()
        val route = DetailRouteData(
            url = URI("https://bank.example/fund-info"),
            themeResourceId = LayoutIds3.fundFlowThemeRes,
            headerStyle = ToolbarConfig.AppearanceConfig(titleAppearance = LayoutIds3.toolbarTitleRes, backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE),
            footerStyle = ToolbarAction.LabelledButton(buttonLabel = StringIds.fundInfoLabel, additionalText = StringIds.fundInfoIcon, enabledByDefault = true),
        )
        return BrowserFragment().apply {
            arguments = bundleOf(DetailRouteData::class.simpleName!! to Json.encodeToString(DetailRouteData.serializer(), route))
        }
    }

    @Test
    fun theFundFlowsDocumentViewerShowsItsFooterButton() {
        assertTrue(open(fundInfoViewer()).shows(activity.getString(StringIds.fundInfoLabel)))
    }

    @Test
    fun theFundFlowsDocumentViewerOpensADownloadedPdfWhoseNameHasASpace() {
        val fragment = fundInfoViewer()
        val webView = webViews(open(fragment)).single()

        shadowOf(webView).downloadListener.onDownloadStart(
            "https://bank.example/fund-facts", "agent", "attachment; filename=\"Fund facts.pdf\"", "application/pdf", 1000,
        )
        shadowOf(Looper.getMainLooper()).idle()

        val model = ViewModelProvider(fragment)[DocumentViewModel::class.java]
        assertEquals(DocumentViewModel.DocumentLocation(URI("https://bank.example/fund-facts"), DocumentViewModel.DocumentType.PDF), model.locationLiveData.value)
    }

    private fun fundFlow() = FundFlowFragment(
        activity,
        BeneficiaryRequest("fund", "F1", Code.Primary, Locale.UK, CatalogItem(name = "Growth", description = "Growth fund", mode = DocumentType.FUND)),
        object : FundFlowFragment.FlowHost {
            override fun onTestCompleted() = Unit
            override fun hasCompletedTest() = true
        },
    ).apply { state = BeneficiaryState() }

    private fun open(fragment: Fragment): View {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private fun found(view: View, text: String) = ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun View.shows(text: String) = found(this, text).isNotEmpty()

    private fun webViews(view: View): List<WebView> =
        listOfNotNull(view as? WebView) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } } ?: emptyList())
}
