package app.screens2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.banking.session.ScreenNode
import app.flags.FlowViewModelFactory
import app.logging.AppLog
import app.strings.StringLookup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.ZoneId
import java.util.Locale

/**
 * The card flow's profile route, where a confirmed block goes, reports the block success screen
 * once it shows. The route is the test's own plain one (the app's template is hidden), with
 * the destination id under the key the screen reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardBlockSuccessTest {

    @Test
    fun theProfileRouteTracksTheBlockSuccess() {
        val lines = mutableListOf<String>()
        AppLog.plant(object : AppLog.LogTree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += message
            }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = object : ScreenNode() {
            override fun currentNavController() = null
        }
        val flow = FlowViewModelFactory(activity, Locale.ROOT, ZoneId.of("UTC"))
        parent.addChild(flow)

        val key = StringLookup.decode(0xCCD2).toString()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = "profile/{$key}") {
                composable("profile/{$key}", listOf(navArgument(key) { defaultValue = flow.instanceId.toString() })) {
                    RouteRegistrar.FScreenDestination(parent)(this, it)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(lines.toString(), lines.any { it.endsWith("Screen_cardManagement_blockSuccess") })
    }
}
