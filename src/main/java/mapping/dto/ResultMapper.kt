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
            title = remote.productId,
            subtitle = remote.name,
            footer = remote.reference,
            details = remote.edges?.let { RateConverter.convert(it) }
        )
    }
}
