/*
 * Keeps per-call-site flags and callbacks in snapshot state maps, each site taking an integer key
 * from a counter when first composed. show records its flag and, on disposal, sets it true and
 * runs its callback. content registers a callback under a key that survives state restoration.
 * reset empties both maps and restarts both counters.
 */
package app.dialog6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Tracks boolean states and handlers per call site, keyed by ids that are kept
 * across recompositions via remember/rememberSaveable.
 */
class KeyedEffectStore(
    override val focusState: FocusActiveState,
    private val enabled: Boolean
) : AlertDialogState {
    override val buttons = DialogButtons(this)
    override val handlers = mutableStateMapOf<Int, () -> Unit>()
    private val saveableKeyCounter = AtomicInteger(0)
    override val states = mutableStateMapOf<Int, Boolean>()
    private val effectKeyCounter = AtomicInteger(0)

    override val isShown: Boolean
        get() = enabled

    @Composable
    override fun show(flag: Boolean, callback: () -> Unit) {
        // Fixed for this call site's lifetime in composition; each new call site takes the next
        // number.
        val key: Int = remember { effectKeyCounter.getAndIncrement() }

        // Keyed on flag, so a flag change also disposes the effect: the callback runs before the
        // new value is stored.
        DisposableEffect(flag) {
            states[key] = flag

            onDispose {
                states[key] = true
                callback.invoke()
            }
        }
    }

    @Composable
    override fun content(callback: () -> Unit) {
        val key = rememberSaveable { saveableKeyCounter.getAndIncrement() }
        // A restored key can exceed the counter, for example key 4 with the counter at 0; moving
        // the counter to 5 stops a later call site reusing 4.
        remember(key) { advanceSaveableKeyCounterPast(key) }

        DisposableEffect(Unit) {
            handlers[key] = callback

            onDispose {
                // Replace with a no-op instead of removing the entry
                handlers[key] = {}
            }
        }
    }

    fun reset() {
        states.clear()
        handlers.clear()
        effectKeyCounter.set(0)
        saveableKeyCounter.set(0)
    }

    private fun advanceSaveableKeyCounterPast(key: Int) {
        while (true) {
            val current = saveableKeyCounter.get()
            // Retries when another thread changed the counter in between; it stops once the
            // counter is above key.
            if (current > key || saveableKeyCounter.compareAndSet(current, key + 1)) return
        }
    }
}
