/*
 * Turns a session request carrying a receipt into an identity-verification call built from its
 * settings and the person mapped from the receipt.
 */
package app.fetch

import app.api2.ApiRequests4
import app.model10.IdentityVerificationRequest
import app.model16.SessionRequest
import app.settings7.toPreferenceValue
import app.simulation.mapper.PersonMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DetailFetcher(
    private val source: ApiRequests4
) {

    fun fetchFlow(
        request: SessionRequest
    ): Flow<Any?> =
        if (request.receipt != null) {
            source.callFifth(
                IdentityVerificationRequest(
                    identificationFlow = request.settings.toPreferenceValue(),
                    personalDetails = PersonMapper.toPerson(request.receipt!!)
                )
            )
        } else {
            // No receipt means no call: collectors see the flow complete without emitting any
            // values.
            flow { }
        }
}
