/*
 * Turns a SessionRequest into a client call that combines the settings' preference value with
 * document information from the booking. Without a booking it returns a flow that completes
 * without emitting anything.
 */
package app.fetch

import app.api2.ApiRequests4
import app.mapping3.IdDocumentMapper
import app.model10.IdentificationRecord
import app.model16.SessionRequest
import app.settings7.toPreferenceValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProfileFlowLoader(
    private val client: ApiRequests4
) {

    fun load(instruction: SessionRequest): Flow<Any?> {

        // Both mappers and callThird run only when booking is non-null; otherwise
        // toPreferenceValue is never called.
        val result: Flow<Any?> = instruction.booking?.let { wrapper ->
            val preference = instruction.settings.toPreferenceValue()
            val documentInfo = IdDocumentMapper.toDocumentInfo(wrapper)

            client.callThird(
                IdentificationRecord(
                    identificationFlow = preference, documentInformation = documentInfo
                )
            )

        } ?: flow {

        }
        return result
    }
}
