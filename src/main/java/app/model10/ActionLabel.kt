package app.model10

import kotlinx.serialization.Serializable

/**
 * The kind of a linked document. Carried as its bare string value by [CodeTypeSerializer]; each
 * named case has its own name as its value, and any other string is kept in [Custom].
 */
@Serializable(with = CodeTypeSerializer::class)
sealed class ActionLabel(val value: String) {
    object Primary : ActionLabel("Primary")
    object Secondary : ActionLabel("Secondary")
    object Tertiary : ActionLabel("Tertiary")
    object Danger : ActionLabel("Danger")
    object Success : ActionLabel("Success")
    object Warning : ActionLabel("Warning")
    object Info : ActionLabel("Info")
    object Disabled : ActionLabel("Disabled")

    class Custom(value: String) : ActionLabel(value)

    override fun toString(): String = value
}
