/*
 * Serializable record of one action: its name, type and subtype, whether add, edit and delete are
 * allowed, plus an optional hint and header; the contextual type and subtype need serializers
 * supplied by the serialization module at runtime.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ActionDescriptor(
    val name: String,
    @Contextual
    val type: ActionType,

    @Contextual
    val subtype: ActionSubtype,
    val canAdd: Boolean,
    val canEdit: Boolean,
    val canDelete: Boolean,
    val hint: String? = null,
    val displayText: ActionHeader? = null,
) {
    override fun toString(): String {
        // Field values are joined between strings fetched from StringLookup by fixed keys; a null
        // hint or displayText appears as the text "null".
        return StringLookup.get(39510) + name +
                StringLookup.get(39511) + type +
                StringLookup.get(39512) + subtype +
                StringLookup.get(39513) + canAdd +
                StringLookup.get(39514) + canEdit +
                StringLookup.get(39515) + canDelete +
                StringLookup.get(39516) + hint +
                StringLookup.get(39517) + displayText + StringLookup.get(39518)
    }
}
