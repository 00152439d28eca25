package app.mapping14

import app.account6.CustomerSegment
import app.model10.AccountType as PartyType

/**
 * Any PartyType not listed maps to CustomerSegment.UNKNOWN instead of failing.
 */
internal fun PartyType.toPartyType(): CustomerSegment =
    when (this) {
        PartyType.PERSONAL -> CustomerSegment.PERSONAL
        PartyType.BUSINESS -> CustomerSegment.BUSINESS
        PartyType.NOTSPECIFIC -> CustomerSegment.NOT_SPECIFIC
        else -> CustomerSegment.UNKNOWN
    }

/** The party type mapper above under the name its callers use. */
internal object PartyTypeMappers {
    fun toPartyType(type: PartyType): CustomerSegment = type.toPartyType()
}
