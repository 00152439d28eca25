/*
 * Holds a serializable money amount tagged with a type, optionally limited to a use case and a
 * begin and end date.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual

/**
 * The three optional fields default to null, so input may omit them.
 */
@Serializable data class DateRangedAmount(
    @Contextual val type: TextValue3,
    val amount: Money,
    @Contextual val useCase: Code? = null,
    @Contextual val beginDate: LocalDate? = null,
    @Contextual val endDate: LocalDate? = null,
    ) {
    /**
     * A null optional field prints as the text "null".
     */
    override fun toString() = StringLookup.get(28591) + type + StringLookup.get(28592) + amount + StringLookup.get(28593) + useCase + StringLookup.get(28594) + beginDate + StringLookup.get(28595) + endDate + StringLookup.get(28596)
}
