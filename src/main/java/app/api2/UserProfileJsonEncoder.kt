package app.api2

import api.client.core.JsonProvider
import app.model10.UserProfile

/**
 * JSON encoder for [UserProfile]
 */
object UserProfileJsonEncoder {

    /**
     * Encodes a [UserProfile] to a JSON string
     * @param userProfile Body to be encoded
     */
    fun encode(userProfile: UserProfile): String {
        // The output format follows the Json configuration returned by JsonProvider.
        return JsonProvider.json().encodeToString(UserProfile.serializer(), userProfile)
    }
}
