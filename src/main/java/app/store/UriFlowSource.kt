/*
 * Fetches a redirect URI for a UUID through the card lookup and serves as the plain UUID flow
 * provider.
 */
package app.store

import app.api2.ResourceApi
import app.flow13.UuidFlowProvider
import app.model10.RedirectConfig
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UriFlowSource(
    private val store: ResourceApi = ResourceApi()
): UuidFlowProvider {
    override fun flowFor(uuid: UUID): Flow<URI> {
        // Emissions that are not RedirectConfig fail the cast.
        return store.getCard(uuid.toString())
            .map { (it as RedirectConfig).redirectUri }
    }
}
