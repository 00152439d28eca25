package effects

import androidx.compose.runtime.Composable
import lifecycleeffect.SafeLifecycleEffect

/** Runs [onResume] on every resume of the lifecycle: [SafeLifecycleEffect] under the name the account screen uses. */
@Composable
fun OnLife(onResume: () -> Unit) = SafeLifecycleEffect(onResume)
