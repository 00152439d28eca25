package app.model10

import kotlinx.serialization.Serializable

/**
 * 文档请求列表
 *
 * @param documentRequests 文档请求列表
 */
@Serializable
internal data class DocumentRequestList(
    private val documentRequests: List<DocumentRequest>,
)
