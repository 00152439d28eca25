package app.backpress2

import android.app.Application
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Back in a flow (the fund flow's way: a [BackPressHandler] holding the flow's route and a
 * [NavigationSafetyReceiver] guard): on a screen past the flow's route back pops one screen; on the
 * flow's own route, arguments and all, back pops it and dismisses the flow's node from its parent.
 * The routes are the test's own plain ones, not the app's route templates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGuardTest {
    private val back = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    private fun parentWith(controller: NavController?) = object : ScreenNode() {
        override fun currentNavController() = controller
    }

    @Test
    fun backPastTheFlowsRoutePopsAndOnItClosesTheFlow() {
        val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "home") {
                composable("home") {}
                composable("flow/{id}") {}
                composable("step") {}
            }
        }
        val parent = parentWith(controller)
        val flow = object : ScreenNode() {}
        parent.addChild(flow)
        val flowRoute = object : NavRoute("flow", "") {}
        val handler = BackPressHandler()
        handler.registerAction(flowRoute, NavigationSafetyReceiver.ProtectionDecorator(flow::getNavController, flow))
        flowRoute.route = "flow"
        controller.navigate("flow/7")
        controller.navigate("step")

        handler.onBackPressed(back)
        assertEquals("flow/{id}", controller.currentDestination?.route)
        assertTrue(flow.isAttached)

        handler.onBackPressed(back)
        assertEquals("home", controller.currentDestination?.route)
        assertFalse(flow.isAttached)
        assertTrue(parent.children.isEmpty())
    }
}
