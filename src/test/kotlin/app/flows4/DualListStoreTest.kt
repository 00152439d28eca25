package app.flows4

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The countries selection: the screen follows getAnyTrueFlow while the user picks a country, and
 * the selection is ready once a field holds a choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DualListStoreTest {
    @Test
    fun pickingACountryWhileTheScreenWatchesMakesTheSelectionReady() = runBlocking<Unit> {
        val store = DualListStore(mapOf("NL" to "Netherlands", "BE" to "Belgium"))
        val scope = CoroutineScope(Dispatchers.Default)
        try {
            val ready = store.getAnyTrueFlow().stateIn(scope)
            assertFalse(ready.value)

            store.secondFlow.value[0][0].setValue("BE")

            withTimeout(5_000) { ready.first { it } }
        } finally {
            scope.cancel()
        }
    }
}
