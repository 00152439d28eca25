package mapping.dto

import app.model10.ProductRecord
import app.settings6.Section
import converters.RateConverter

/**
 * Maps a [ProductRecord] to a domain [Section].
 */
internal object ResultMapper {
    fun toDomainResult(remote: ProductRecord): Section {
        return Section(
            id = remote.count,
            items = remote.contacts.map { ItemMapper.toDomainItem(it) },
            descriptorText = remote.productId,
            key = remote.name,
            title = remote.reference,
            footer = remote.edges?.let { RateConverter.convert(it) }
        )
    }
}
