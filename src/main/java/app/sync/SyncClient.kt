package app.sync

import app.config3.SplitSecret
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads the PIN of a card, named by its id, as a [SplitSecret] for the PIN screen.
 */
class SyncClient {
    /**
     * The tree holds the parts around this call ([TokenGenerator]'s session key, the card client's
     * session-credentials call, the PIN block decoder) but not how they combine or how the PIN
     * block is opened, so the flow fails with UnsupportedOperationException when collected; the
     * caller shows that as a failure.
     */
    fun observe(cardId: UUID): Flow<SplitSecret> = flow {
        throw UnsupportedOperationException()
    }
}
