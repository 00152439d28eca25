/*
 * Maps each AccountType constant to the same-named Destination owner type; the when is exhaustive,
 * so a new AccountType constant needs a branch here.
 */
package app.mapping8

import app.account3.AccountType
import app.account3.Destination

object PartyTypeMapper {

    fun mapPartyType(type: AccountType): Destination.OwnerType {
        return when (type) {
            AccountType.BUSINESS -> Destination.OwnerType.BUSINESS
            AccountType.PERSONAL -> Destination.OwnerType.PERSONAL
            AccountType.UNKNOWN -> Destination.OwnerType.UNKNOWN
        }
    }
}
