package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.mapper5.SectionMapper
import app.model6.PageResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DetailRepository(private val client: RemoteClient = RemoteClient()) {

    fun fetchDetail(pageResult: PageResult): Flow<CacheRecord> {
        // The section is built when this is called, not when collected; items become CacheRecords.
        return client.exportMediaStream(SectionMapper.toSection(pageResult))
            .map { ResultMapper.toModel(it) }
    }
}
