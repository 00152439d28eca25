package flow.bridge

import app.api2.PageApi2
import app.mapper9.ResultMapper
import app.model11.PaymentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 将数据层搜索响应映射为 PaymentState 流
 *
 * Maps [PageApi2] search responses to a Flow of PaymentState.
 */
class SearchFlowSource(
    private val client: PageApi2 = PageApi2()
) {
    fun search(
        query: String,
        categoryId: String?,
        tags: String?,
        sort: String?
    ): Flow<PaymentState> {
        // Null filters pass through unchanged, and each search response emits exactly one mapped
        // PaymentState.
        return client.search(query, categoryId, tags, sort).map { ResultMapper.toResult(it) }
    }
}
