package app.mapping2

import app.links.ResourceRef
import app.model10.AuthConfig

/**
 * Copies initiationServiceUrl and authToken into a new ResourceRef.
 */
fun AuthConfig.toModel(): ResourceRef = ResourceRef(
    uri = initiationServiceURL,
    name = authToken
)

/** The auth config mapper above under the name its callers use. */
object ResponseMapper {
    fun toModel(config: AuthConfig): ResourceRef = config.toModel()
}
