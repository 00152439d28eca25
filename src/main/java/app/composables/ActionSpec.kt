package app.composables

import app.R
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
     * Fixes label, badge and tag; only the action varies, and it defaults to a no-op.
     */
    class DefaultOption(
        onClick: () -> Unit = {},
    ) : Option(
        label = DrawableIds.DEFAULT_LABEL,
        badge = StringIds3.DEFAULT_BADGE,
        action = onClick,
        tag = StringLookup.lookup(19111),
    )

    /** The back action: its own icon and description, [onClick] on tap. */
    class Back(
        onClick: () -> Unit,
    ) : Option(label = R.drawable.ACTION_BACK, badge = R.string.ACTION_BACK, action = onClick)

    /** The refresh action: its own icon and description, [onClick] on tap. */
    class Refresh(
        onClick: () -> Unit,
    ) : Option(label = R.drawable.ACTION_REFRESH, badge = R.string.ACTION_REFRESH, action = onClick)

    /** A plain clickable action: its own icon and description, [onClick] on tap. */
    class Clickable(
        onClick: () -> Unit,
    ) : Option(label = R.drawable.ACTION_CLICKABLE, badge = R.string.ACTION_CLICKABLE, action = onClick)

    /** A button action: its own icon and description, [onClick] on tap. */
    class Button(
        onClick: () -> Unit,
    ) : Option(label = R.drawable.ACTION_BUTTON, badge = R.string.ACTION_BUTTON, action = onClick)
}
