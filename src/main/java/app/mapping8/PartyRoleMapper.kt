/*
 * Maps a Choice to a Destination owner type. Business and Personal map directly, while any other
 * choice has its value logged through ErrorFormatter and yields OwnerType.UNKNOWN, so mapping
 * never throws.
 */
package app.mapping8

import app.account3.Destination
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.Choice

object PartyRoleMapper {

    fun mapPartyRole(choice: Choice): Destination.OwnerType {
        return when (choice) {
            Choice.Business -> Destination.OwnerType.BUSINESS
            Choice.Personal -> Destination.OwnerType.PERSONAL
            else -> {
                AppLog.logger.log(
                    ErrorFormatter.formatSimpleError(Destination.OwnerType::class, choice.value)
                )
                Destination.OwnerType.UNKNOWN
            }
        }
    }
}
