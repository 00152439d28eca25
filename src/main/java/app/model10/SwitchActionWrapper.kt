/*
 * Wraps one contextual switch action so it serializes as an object with a single field. Equality
 * and hashing depend only on the wrapped action, and toString places looked-up text around it.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class SwitchActionWrapper(
    @Contextual
    val switchAction: PeriodKind
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SwitchActionWrapper -> false
        switchAction != other.switchAction -> false
        else -> true
    }

    override fun hashCode() =
        switchAction.hashCode()

    override fun toString() = StringLookup.lookup(id = StringId.string_529) +
            switchAction + StringLookup.lookup(id = StringId.string_530)
}
