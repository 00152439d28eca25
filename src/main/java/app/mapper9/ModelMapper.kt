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
     * [Address] declares no fields yet, so none of the address's parts can be carried: the
     * request holds an empty address, and the server's answer to it reaches the caller through
     * the flow (throwing here would escape the caller's flow, which builds the request outside
     * it).
     */
    @Suppress("UNUSED_PARAMETER")
    fun toEntity(address: CheckoutInfo): Address = Address()
}
