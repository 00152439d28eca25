package app.sync2

import app.api2.FlowApiClient
import app.config3.AccountInfo
import app.model10.Credentials2
import auth.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Signs in with a user name and password from the device described by [device], as the
 * credentials form of onboarding starts it.
 */
class SyncResolver(
    val device: AccountInfo,
    private val client: FlowApiClient = FlowApiClient(),
) {
    /**
     * Sends [username] and [password] to the bank; each token it answers with becomes the [Tag]
     * the flow continues with.
     */
    fun resolve(username: String, password: String): Flow<Tag> =
        client.submitCredentials(Credentials2(username, password)).map { Tag(it.token) }
}
