package flow.bridge

import app.api2.PageApi2
import app.mapper9.ModelMapper
import app.model11.CheckoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 将数据层响应映射为 CheckoutInfo 流
 *
 * Maps [PageApi2] responses to a Flow of [CheckoutInfo]; a response without address maps to null.
 */
class ItemFlowSource(
    private val client: PageApi2 = PageApi2()
) {
    fun fetchItems(albumId: String): Flow<CheckoutInfo?> {
        // Each page maps on its own. A page with a null address emits null and is not filtered
        // out.
        return client.loadPage(albumId).map { page ->
            page.address?.let { ModelMapper.toModel(it) }
        }
    }
}
