package app.tasks

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A listener added to a task without an executor runs on the main thread, posted there once the
 * task completes rather than run inline by the completing call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskExecutorsTest {
    @Test
    fun defaultListenerRunsLaterOnTheMainThread() {
        val task = ErrorListener<String>()
        val seen = mutableListOf<Pair<String, Thread>>()
        task.addOnSuccessListener { result: String -> seen += result to Thread.currentThread() }

        task.setResult("done")
        assertTrue(seen.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("done" to Looper.getMainLooper().thread), seen)
    }
}
