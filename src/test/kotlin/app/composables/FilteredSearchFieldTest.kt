package app.composables

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import app.theme.AppThemeDefault
import app.testing.restartComposeMainDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The searchable list: a new list from the caller reaches the content, filtered by the matcher,
 * while the query stays as it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilteredSearchFieldTest {

    @Test
    fun aNewListReachesTheContentFilteredWithoutAQueryChange() {
        val items = mutableStateOf<List<Any?>>(listOf("a"))
        var shown: List<Any?> = emptyList()
        restartComposeMainDispatcher()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemeDefault {
                FilteredSearchField(
                    placeholder = "Search",
                    items = items.value,
                    matcher = { item, _ -> item != "hidden" },
                ) { _, list -> shown = list }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        items.value = listOf("a", "b", "hidden")
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("a", "b"), shown)
    }
}
