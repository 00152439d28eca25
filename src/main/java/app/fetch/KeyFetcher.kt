/*
 * Sends one identification call for the request's session id, with the settings' preference value
 * and the request location mapped to coordinates.
 */
package app.fetch

import app.api2.ApiRequests4
import app.mapping3.LocationMapper
import app.model10.IdentificationRequest
import app.model16.SessionRequest
import app.settings7.toPreferenceValue
import kotlinx.coroutines.flow.Flow

class KeyFetcher(
    private val source: ApiRequests4
) {

    /**
     * A null location throws at once, before any flow exists.
     */
    fun fetchByKey(
        request: SessionRequest
    ): Flow<Any?> =
        source.callFourth(
            request.sessionId,
            IdentificationRequest(
                identificationFlow = request.settings.toPreferenceValue(),
                location = LocationMapper.toCoordinates(request.location!!)
            )
        )
}
