package app.composables

import androidx.compose.runtime.Composable

/** Slots that screens pass where they show nothing of their own. */
object SectionHeader {

    object DefaultSlots {
        private val emptyValueSlot: @Composable (Any) -> Unit = {}

        /** The value slot that draws nothing, shared by every caller. */
        fun slot(): @Composable (Any) -> Unit = emptyValueSlot
    }
}
