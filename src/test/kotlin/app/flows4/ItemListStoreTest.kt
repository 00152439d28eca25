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
 * The selection list: the submit control follows observeAllChecked while the user picks a value in
 * the first, empty field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemListStoreTest {
    @Test
    fun pickingAValueInTheFirstFieldMakesTheListChecked() = runBlocking<Unit> {
        val store = ItemListStore(mapOf("NL" to "Netherlands", "BE" to "Belgium"))
        val scope = CoroutineScope(Dispatchers.Default)
        try {
            val checked = store.observeAllChecked().stateIn(scope)
            assertFalse(checked.value)

            store.state.value[0][0].setValue("BE")

            withTimeout(5_000) { checked.first { it } }
        } finally {
            scope.cancel()
        }
    }
}
