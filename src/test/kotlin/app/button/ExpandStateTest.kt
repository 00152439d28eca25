package app.button

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The floating button's expand state across a configuration change: it comes back as it was saved,
 * with the enabled argument it was remembered with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpandStateTest {

    @Test
    fun aCollapsedStateIsRestoredCollapsedAndStillMayNotCollapseWhenEnabled() {
        val saved = SaveableStateRegistry(null) { true }
        compose(saved)
        val restored = compose(SaveableStateRegistry(saved.performSave()) { true })

        assertFalse(restored.isExpanded)

        // enabled = true forbids collapsing: scrolling down expands, scrolling up then keeps it so.
        restored.scrollConnection.onPreScroll(Offset(0f, 5f), NestedScrollSource.UserInput)
        restored.scrollConnection.onPreScroll(Offset(0f, -5f), NestedScrollSource.UserInput)
        assertTrue(restored.isExpanded)
    }

    private fun compose(registry: SaveableStateRegistry): NestedExpandState {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var state: NestedExpandState? = null
        activity.setContent {
            CompositionLocalProvider(LocalSaveableStateRegistry provides registry) {
                state = rememberExpandState(enabled = true, expanded = false)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return state!!
    }
}
