package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.ConsentSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ToggleRepository(private val service: RemoteClient = RemoteClient()) {
    /**
     * Sends the terms consent: the terms are agreed, [newsletter] is the newsletter answer and
     * [welcomeGift] the welcome-gift answer, each null when the question was not asked. Each page
     * yields one record.
     */
    fun observe(newsletter: Boolean?, welcomeGift: Boolean?): Flow<CacheRecord> =
        service.archiveStream(ConsentSettings(true, newsletter, welcomeGift))
            .map { ResultMapper.toModel(it) }
}
