package modifiers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** RowScope's weight as a plain function, for callers that pass the row scope in. */
object WeightModifiers {
    /** [modifier] taking [weight] of the width left in the row of [scope]. */
    fun weight(scope: RowScope, modifier: Modifier, weight: Float): Modifier =
        with(scope) { modifier.weight(weight) }
}
