package app.toolbar

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents an action for a toolbar button.
 *
 * Use `when (action) { is Close -> { ...; } }` to distinguish the different kinds of actions.
 */
@Serializable
@SuppressLint("ParcelCreator")
sealed class ToolbarAction: Parcelable {
    /**
     * Null for Close and Back, so callers can read label fields without a type check of their own.
     */
    val asButton: LabelledButton? get() = this as? LabelledButton

    /** [asButton], for callers that call it as a function. */
    fun asButton(): LabelledButton? = asButton

    @Serializable
    @Parcelize
    data class LabelledButton(
        /** Resource ID of the button's label. */
        val buttonLabel: Int,

        /**
         * Resource ID of additional text displayed with the button. Hidden by default.
         */
        val additionalText: Int? = null,

        /** Whether the button should be interactable by default. */
        val enabledByDefault: Boolean = true,

        /**
         * Whether the button should instead display as outlined.
         */
        val useOutlinedButtonStyle: Boolean = false
    ) : ToolbarAction(), Parcelable

    /**
     * Close and Back carry no data, so they are single objects and every reference compares equal.
     */
    @Serializable
    @Parcelize
    object Close: ToolbarAction(), Parcelable


    @Serializable
    @Parcelize
    object Back: ToolbarAction(), Parcelable
}
