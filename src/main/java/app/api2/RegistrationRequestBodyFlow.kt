/*
 * Wraps a Flow of ApiResponse as a Flow of RegistrationRequest2. Nothing runs until collect is
 * called, and each collection collects the source again through a new
 * RegistrationRequestBodyCollector.
 */
package app.api2

import app.model10.RegistrationRequest2
import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationRequestBodyFlow(private val source: Flow<ApiResponse>) : Flow<RegistrationRequest2> {
    override suspend fun collect(collector: FlowCollector<RegistrationRequest2>) {
        source.collect(RegistrationRequestBodyCollector(collector))
    }
}
