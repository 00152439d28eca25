/*
 * Models clickable actions as a sealed hierarchy: Option holds label and badge ids, a callback and
 * a tag, and DefaultOption fixes these values.
 */
package app.composables

import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup

sealed class ActionSpec {

    open class Option(
        val label: Int,
        val badge: Int?,
        val action: () -> Unit,
        val tag: String? = null,
    ) : ActionSpec()

    /**
     * onClick defaults to a no-op, so callers may omit it.
     */
    class DefaultOption(
        onClick: () -> Unit = {},
    ) : Option(
        label = DrawableIds.DEFAULT_LABEL,
        badge = StringIds3.DEFAULT_BADGE,
        action = onClick,
        tag = StringLookup.lookup(19111),
    )
}
