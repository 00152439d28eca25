package app.core

import app.size.Size2

/**
 * A rule with an on/off state and a size test, as [DownsampleFilter] implements it.
 */
interface ActionLabel {

    /** Whether the rule applies at the moment. */
    fun isActive(): Boolean

    /** Whether [size] is large enough for the rule to apply to it. */
    fun isOversized(size: Size2): Boolean
}
