package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** A labelled value: an amount, a date, a percentage, a quantity, a plain string, or an explanation. */
@Serializable
public data class Entry(
    public val label: String,
    public val amount: Money? = null,
    @Contextual public val date: LocalDate? = null,
    public val percentage: PercentValue? = null,
    public val quantity: TextHolder? = null,
    public val string: String? = null,
    public val explanation: Link? = null,
)
