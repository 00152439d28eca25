package app.carousel

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.nav.model.NavigationTarget
import app.theme.AppThemeDefault
import java.net.URI
import java.time.Duration
import app.testing.restartComposeMainDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The carousel's scroll callbacks: at the start and while scrolling back it calls onAtStart, while
 * scrolling forward onScrolled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselTest {

    @Test
    fun theStartAndScrollingBackCallOnAtStartAndScrollingForwardCallsOnScrolled() {
        val calls = mutableListOf<String>()
        val targets = (1..10).map { NavigationTarget.UriTarget("Item $it", URI("https://example.com/$it")) }
        restartComposeMainDispatcher()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemeDefault {
                Carousel(targets, {}, { calls += "start" }, { calls += "scrolled" })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("start", calls.last())

        scrollTo(activity, 5)
        assertEquals("scrolled", calls.last())

        scrollTo(activity, 2)
        assertEquals("start", calls.last())
    }

    private fun scrollTo(activity: ComponentActivity, index: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val row = all(root).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        row.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
