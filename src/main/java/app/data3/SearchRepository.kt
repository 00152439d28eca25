package app.data3

import app.api2.RemoteClient
import app.model10.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchRepository(private val client: RemoteClient = RemoteClient()) {

    /**
     * Streams the message of each response to the given profile.
     */
    fun search(nickname: String, email: String): Flow<String> {
        // Only each response's message reaches collectors; every other field is dropped here.
        return client.exportStream(UserProfile(nickname, email))
            .map { it.message }
    }
}
