package app.mapper9

import app.endpoint.ErrorFormatter
import app.model10.Address
import app.model11.CheckoutInfo

/**
 * Maps between the API's [Address] and the app's address model [CheckoutInfo].
 */
internal object ModelMapper {
    /**
     * [Address] declares no fields yet (no model reads them), so there is nothing to fill the
     * required title and reference from: every address fails here with IllegalArgumentException,
     * as the mappers do for a value they cannot map.
     */
    fun toModel(address: Address): CheckoutInfo =
        throw IllegalArgumentException(ErrorFormatter.unexpectedValue(Address::class, address.toString()))

    /**
     * [Address] declares no fields to carry the address's parts, so an address cannot be sent
     * without losing them: this fails with IllegalArgumentException instead of sending an empty one.
     */
    fun toEntity(address: CheckoutInfo): Address =
        throw IllegalArgumentException(ErrorFormatter.unexpectedValue(CheckoutInfo::class, address.title))
}
