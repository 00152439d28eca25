package app.crypto

import kotlinx.coroutines.flow.Flow

/** Encrypts a list of encoded values as one flow; what app.strings' list mapper hands its list to. */
interface SecureFlowSource {
    /** Encrypts [encodedList] in one call; the flow completes when it is done. */
    fun encryptToFlow(encodedList: List<String>): Flow<Unit>
}
