/*
 * Maps a contactless state to a Label5, wraps it in TypeHolder and puts it for the id, returning
 * the client's flow.
 */
package Db

import app.api2.ResourceApiClient
import app.billing.ContactlessRule
import app.model10.Label5
import app.model10.TypeHolder
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class TerminalDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeCardReader(
        id: UUID,
        state: ContactlessRule.ContactlessState,
    ): Flow<Any> {
        // Only CONTACTLESS selects Standard; every other state falls to Alternate.
        val label = when (state) {
            ContactlessRule.ContactlessState.CONTACTLESS -> Label5.Standard
            else -> Label5.Alternate
        }
        val type = label.let(::TypeHolder)
        return source.putTag(id, type)
    }
}
