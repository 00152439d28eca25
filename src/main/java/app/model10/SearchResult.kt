/*
 * Serializable search result where every field defaults to null and may be absent. resultType is
 * serialized with a serializer looked up contextually at runtime.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SearchResult(
    @Contextual val resultType: CodeValue3? = null,
    val value: Address? = null,
    val resultList: List<FormattedAddress>? = null
)
