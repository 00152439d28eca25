package app.repository

import app.api2.BankApi
import app.data4.StatusRecord
import app.mapper12.toTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ExportRecordsUseCase(
    private val api: BankApi = BankApi()
) {

    /**
     * The export requests of [accountId] through BankApi.getDownloadBatch, one record per request;
     * requests in an unknown state have no record. Nothing runs until the flow is collected.
     */
    fun records(accountId: String): Flow<List<StatusRecord>> =
        api.getDownloadBatch(accountId)
            .map { batch -> batch.downloadRequests.mapNotNull { toTarget(it, accountId) } }
}
