/*
 * Adapts a list of strings into a Flow<Unit> by passing it to the held source's encryptToFlow.
 */
package app.strings

import app.crypto.SecureFlowSource
import kotlinx.coroutines.flow.Flow

private class ListFlowMapper(val flowKey: SecureFlowSource) : (List<String>) -> Flow<Unit> {
    override operator fun invoke( encodedList: List<String>): Flow<Unit> {
        return flowKey.encryptToFlow(encodedList)
    }
}
