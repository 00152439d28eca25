package app.tasks

import android.app.Application
import android.os.Looper
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A continuation's task forwards its outcome through ResultDispatcher on the listener executor: on
 * the main thread, posted there once the task completes rather than run inline by the completing call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskExecutorsTest {
    @Test
    fun continuationOutcomeReachesTheListenerLaterOnTheMainThread() {
        val next = ErrorListener<String>()
        val outcome = ErrorListener<Any>()
        CallbackForwarder(Executor { it.run() }, TaskSource { next }, outcome).onComplete(ErrorListener<String>())

        next.setResult("done")
        assertFalse(outcome.isComplete)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("done", outcome.result)
    }
}
