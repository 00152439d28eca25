package animation

import android.app.Application
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An animateWith call that leaves out its spec keeps the one the driver plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimationDriverTest {
    private val continuation = Continuation<Any?>(EmptyCoroutineContext) {}

    @Test
    fun anOmittedSpecKeepsTheDriversSpec() {
        val driver = AnimationStateKt.createDriver()
        val spec = object : DialogState() {}
        runBlocking { driver.animateWith(null, 1, 1, true, 1f, spec, 0f, false, IterationMode.Immediately, false, false) }

        AnimationDriver.AnimationDefaults.animateWith(driver, null, 2, 3, true, 1f, null, 0f, false, IterationMode.Immediately, false, false, continuation, 32, null)

        assertSame(spec, driver.spec)
    }
}
