package lifecycleeffect

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

/** Runs [onResume] each time the screen's lifecycle is resumed, the first time included. */
@Composable
fun SafeLifecycleEffect(onResume: () -> Unit) = LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { onResume() }
