package app.ui2

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.domain.KeyValue
import app.domain.OfferFlow
import app.domain.OrderSummary
import app.finance.Code
import app.finance.CurrencyAmount
import app.fund.flow.InvestmentFlowHost
import app.testing.HostActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The investment flow's orders route: the fragment the graph names for it gets its view model from
 * the flow's node, as the activity hands that node out, and shows the portfolio's PIN prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeFragmentTest {

    @Test
    fun theOrdersRouteShowsTheFlowsPortfolioPrompt() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val flow = InvestmentFlowHost(activity, "account", "Growth portfolio", "EUR", null, null)
        flow.onPortfolioSelected(
            OrderSummary(
                null, null, null, "name", null, null, OfferFlow.UNKNOWN, emptyList(),
                listOf(KeyValue(null, "Since start")), null, CurrencyAmount(Code.Primary, 0.0),
            )
        )
        activity.node = flow

        val fragment = ComposeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = texts(fragment.requireView())
        assertTrue(texts.toString(), "Growth portfolio" in texts)
        assertTrue(texts.toString(), "Since start" in texts)
    }

    private fun texts(view: View): List<String> {
        val root = ((view as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::collect)
        return collect(root)
    }
}
