/*
 * Lets a node hold one blocking child at a time: addChild goes through setActiveChild, and
 * onChildDismissed clears the slot.
 */
package app.banking.session

import app.logging.AppLog
import app.strings.StringLookup

abstract class ExclusiveScreenNode : ScreenNode() {
    private var activeChild: ScreenNode? = null

    override fun onChildDismissed(child: ScreenNode) {
        if (activeChild == child) activeChild = null
        super.onChildDismissed(child)
    }

    override fun addChild(child: ScreenNode) {
        setActiveChild(child, false)
    }

    // While an exclusive child is attached, further children are refused
    open fun setActiveChild(child: ScreenNode, activeSessionNeeded: Boolean): Boolean {
        if (activeChild != null) {
            AppLog.d(StringLookup.lookup(24826))
            return false
        }

        super.addChild(child)
        // Only true records the child; addChild passes false, so those children never block later
        // adds.
        activeChild = if (activeSessionNeeded) child else null
        return true
    }
}
