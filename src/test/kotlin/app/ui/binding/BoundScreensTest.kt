package app.ui.binding

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.client.core.Repository
import api.client.core.SharedState
import app.banking.session.ScreenNode
import app.beneficiary.BeneficiaryArgumentsData
import app.beneficiary.BeneficiaryState
import app.blocking.ui.AppBlockingFragment
import app.consent2.MainScreen
import app.consent2.NavigationViewModelFactory
import app.data2.IdealPaymentInfo
import app.dividend.ui.BrowseFragment
import app.dividend.ui.InputFragment
import app.dividend.ui.PanelFragment
import app.domain.CatalogItem
import app.domain.DocumentType
import app.domain.OfferFlow
import app.domain.OrderSummary
import app.finance.Code
import app.finance.CurrencyAmount
import app.form.ApplicationFormFragment
import app.form.InfoFragment
import app.fragments.DetailFragment
import app.fragments.PaymentFragment
import app.fund.flow.FundFlowFragment
import app.fund.flow.InvestmentFlowHost
import app.inapp.InAppMessageHost
import app.links.LinkDataSource
import app.model7.CardPayment
import app.model7.CardScheme
import app.model7.Place
import app.navigation26.RouteGraph.Route.IdealConfirmationRoute.IdealConfirmationArgs
import app.settings10.SettingsFragment
import app.strings.InflatingConstraintLayout
import app.strings.MessageBannerView
import app.strings.NumberFieldView
import app.strings.StringIds
import app.strings.StringLookup
import app.testing.NavHostActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens whose views come from the data-binding layouts: each fragment is opened in a host
 * activity that hands out the screen node the program builds for it as view-model factory, and the
 * value its binding writes shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoundScreensTest {

    private val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()

    private val fund = CatalogItem(name = "Fund", description = "Global equity fund", mode = DocumentType.FUND)

    private val payment = CardPayment(null, CardScheme.VISA, Place("NL", "Shop"), "id", "1234", "purchase")

    /** The blocking and beneficiary screens' view models ask the API client, which answers nothing. */
    @Before
    fun setUp() {
        SharedState.repository = Repository { _, _ -> emptyFlow() }
    }

    @After
    fun tearDown() {
        SharedState.repository = null
    }

    @Test
    fun theOfferScreenShowsTheIncludedOfferDetail() {
        val flow = InvestmentFlowHost(activity, "account", "Growth portfolio", "EUR", null, null)
        flow.onPortfolioSelected(
            OrderSummary(
                null, null, null, "name", null, null, OfferFlow.UNKNOWN, emptyList(), null, null,
                CurrencyAmount(Code.Primary, 0.0),
            )
        )
        flow.onItemSelected(fund)

        val view = open(SettingsFragment(), flow)

        assertTrue(texts(view).toString(), "Global equity fund" in texts(view))
    }

    @Test
    fun theInfoScreenShowsItsMessage() {
        val view = open(InfoFragment(), MainScreen(activity, IdealPaymentInfo("transaction", "code", "token", false)))

        assertTrue(texts(view).toString(), activity.getString(StringIds.infoTitle) in texts(view))
    }

    @Test
    fun theCardPaymentDetailShowsItsMessage() {
        val view = open(DetailFragment(), NavigationViewModelFactory(payment))

        assertTrue(texts(view).toString(), activity.getString(app.R.string.message_title) in texts(view))
    }

    @Test
    fun theCardPaymentProgressScreenLabelsItsButtonsFromTheTask() {
        val view = open(PaymentFragment(), NavigationViewModelFactory(payment))

        val buttons = views<MaterialButton>(view).map { it.text.toString() }
        assertTrue(buttons.toString(), activity.getString(StringIds.FU) in buttons)
    }

    @Test
    fun theBlockingScreenShowsItsContentWhileTheLinkStateIsSuccessful() {
        val host = InAppMessageHost(
            activity, object : ScreenNode() {}, object : InAppMessageHost.CloseListener {
                override fun close() = Unit
            }, LinkDataSource.CDD_PRIVATE_OUTREACH,
        )

        val view = open(AppBlockingFragment(), host)

        assertEquals(View.VISIBLE, views<InflatingConstraintLayout>(view).single().visibility)
        assertEquals(View.GONE, views<MessageBannerView>(view).single().visibility)
    }

    @Test
    fun theFundOverviewShowsTheFundsPlan() {
        val view = open(PanelFragment(), fundFlow())

        assertTrue(texts(view).toString(), "Global equity fund" in texts(view))
    }

    @Test
    fun theFundAmountScreenBindsItsAmountField() {
        val view = open(InputFragment(), fundFlow(Code.CustomCode("EUR")))

        val hint = activity.getString(StringIds.numberHintFormat, activity.getString(StringIds.numberHintValue))
        assertEquals(hint, views<NumberFieldView>(view).single().hintText)
    }

    @Test
    fun theFundBeneficiaryScreenShowsTheFundsPlan() {
        val view = open(BrowseFragment(), fundFlow())

        assertTrue(texts(view).toString(), "Global equity fund" in texts(view))
    }


    @Test
    fun theConfirmationFormShowsTheViewModelsInput() {
        val fragment = ApplicationFormFragment().apply {
            arguments = Bundle().apply {
                putString(IdealConfirmationArgs::class.simpleName, Json.encodeToString(IdealConfirmationArgs.serializer(), IdealConfirmationArgs()))
            }
        }

        val view = open(fragment, MainScreen(activity, IdealPaymentInfo("transaction", "code", "token", false)))

        assertEquals(StringLookup.get(23847), views<TextInputEditText>(view).single().text.toString())
    }

    private fun fundFlow(side: Code = Code.Primary) = FundFlowFragment(
        activity, BeneficiaryArgumentsData("1000", "EUR", side, Locale.US, fund),
        object : FundFlowFragment.FlowHost {
            override fun onTestCompleted() = Unit
            override fun hasCompletedTest() = true
        },
    ).apply { state = BeneficiaryState() }

    private fun open(fragment: Fragment, node: ViewModelProvider.Factory): View {
        activity.node = node
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private inline fun <reified T : View> views(view: View): List<T> = tree(view).filterIsInstance<T>()

    private fun tree(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tree(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = views<TextView>(view).map { it.text.toString() }
}
