/*
 * A semantics lambda object, shared through one companion instance, that InfoCard passes as its
 * card-level properties block.
 */
package app.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ButtonSemantics : (
    SemanticsPropertyReceiver
) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {

    }

    companion object {
        val instance: ButtonSemantics = ButtonSemantics()
    }
}
