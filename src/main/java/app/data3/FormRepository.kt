package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.PartyId
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FormRepository(private val service: RemoteClient = RemoteClient()) {
    /**
     * Posts the chosen relation's party UUID; a null [relationUUID] sends no UUID, and text that is
     * not a UUID throws when the flow is collected. Each page yields one record.
     */
    fun flow(relationUUID: String?): Flow<CacheRecord> =
        service.groupInviteStream(PartyId(relationUUID?.let(UUID::fromString)))
            .map { ResultMapper.toModel(it) }
}
