/*
 * Turns a Boolean into a StringToken action, wraps it in TypeWrapper and posts it for the id,
 * returning the client's flow unmapped.
 */
package Db

import app.api2.ResourceApiClient
import app.model10.StringToken
import app.model10.TypeWrapper
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class FlagUpdater(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun updateFlag(
        id: UUID,
        value: Boolean,
    ): Flow<Any?> {
        // true selects Primary and false selects Secondary.
        val action = if (value) {
            StringToken.Primary
        } else {
            StringToken.Secondary
        }
        val request = TypeWrapper(action)

        return source.postRecord(id, request)
    }
}
