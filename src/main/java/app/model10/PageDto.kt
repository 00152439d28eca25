package app.model10

import kotlinx.serialization.Serializable

/**
 * A page whose address may be absent; ItemFlowSource maps a present one to the app's model.
 */
@Serializable
data class PageDto(
    val address: Address? = null
)
