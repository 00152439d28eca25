package app.ui.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Runs the given callbacks on the lifecycle events of the composition's lifecycle owner while this
 * call is in the composition; [onDispose] runs when it leaves. The latest callbacks are used, so a
 * recomposition with new lambdas does not re-register the observer.
 */
@Composable
fun lifecycleEffect(
    onCreate: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onResume: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onDestroy: (() -> Unit)? = null,
    onDispose: (() -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val create by rememberUpdatedState(onCreate)
    val start by rememberUpdatedState(onStart)
    val resume by rememberUpdatedState(onResume)
    val pause by rememberUpdatedState(onPause)
    val stop by rememberUpdatedState(onStop)
    val destroy by rememberUpdatedState(onDestroy)
    val dispose by rememberUpdatedState(onDispose)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> create?.invoke()
                Lifecycle.Event.ON_START -> start?.invoke()
                Lifecycle.Event.ON_RESUME -> resume?.invoke()
                Lifecycle.Event.ON_PAUSE -> pause?.invoke()
                Lifecycle.Event.ON_STOP -> stop?.invoke()
                Lifecycle.Event.ON_DESTROY -> destroy?.invoke()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            dispose?.invoke()
        }
    }
}

/** Callers reach the functions of this file through [LifecycleEffects]. */
object LifecycleEffects {
    @Composable
    fun lifecycleEffect(
        onCreate: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onResume: (() -> Unit)? = null,
        onPause: (() -> Unit)? = null,
        onStop: (() -> Unit)? = null,
        onDestroy: (() -> Unit)? = null,
        onDispose: (() -> Unit)? = null
    ) = app.ui.effects.lifecycleEffect(onCreate = onCreate, onStart = onStart, onResume = onResume, onPause = onPause, onStop = onStop, onDestroy = onDestroy, onDispose = onDispose)

    /** The name some callers use for [lifecycleEffect]. */
    @Composable
    fun observe(
        onStart: (() -> Unit)? = null,
        onResume: (() -> Unit)? = null,
        onPause: (() -> Unit)? = null,
        onStop: (() -> Unit)? = null,
    ) = app.ui.effects.lifecycleEffect(onStart = onStart, onResume = onResume, onPause = onPause, onStop = onStop)
}
