package app.api2

import api.client.core.JsonProvider
import app.model10.AccountHolderDetails

/**
 * Uses the explicit AccountHolderDetails serializer with the shared JsonProvider settings.
 */
object RequestEncoder : (AccountHolderDetails) -> String {
    override fun invoke(value: AccountHolderDetails): String =
        JsonProvider.json().encodeToString(AccountHolderDetails.serializer(), value)
}
