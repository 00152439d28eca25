package app.toolbar

import app.strings.bk_2

/**
 * A bundled state of a toolbar.
 */
class ToolbarState(
    val spec: ToolbarConfig = ToolbarConfig.BackConfig(),
    val action: ToolbarAction = ToolbarAction.Back
) {
    // Text is shown for appearance configs and for titled configs that carry a title.
    val hasText: Boolean = spec is ToolbarConfig.AppearanceConfig || (spec is ToolbarConfig.TitledConfig && spec.title != null)
    /**
     * A toolbar with no text and a NONE back button is hidden.
     */
    val isVisible: Boolean = hasText || spec.backButtonStyle != ToolbarConfig.ButtonStyle.NONE

    /**
     * Only spec and action are compared, since hasText and isVisible are derived from spec.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolbarState) return false
        if (spec != other.spec) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields as equals, keeping equal states in equal buckets.
        var result = spec.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return bk_2.a(46421) + spec + bk_2.a(46422) + action + bk_2.a(46423)
    }
}
