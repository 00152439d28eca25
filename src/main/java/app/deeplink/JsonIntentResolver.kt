/*
 * Resolves intents that carry a destination serialized as JSON in a string extra. matches accepts
 * an intent only if that extra decodes, and resolve decodes the extra again, throwing if the
 * result is null.
 */
package app.deeplink

import android.content.Intent
import app.data2.Destination
import app.deeplink.api.DeepLinkBase
import app.strings.StringLookup
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Resolves intents that carry a serialized destination as a JSON string extra.
 */
class JsonIntentResolver : DeepLinkBase {

    override fun matches(intent: Intent?): Boolean {
        val key = StringLookup.get(22705)
        // The extra must exist and hold a string; a missing key or a non-string value makes
        // matches return false.
        val json = intent?.extras?.takeIf { intent?.extras?.containsKey(key) == true }
            ?.getString(key) ?: return false
        return parseExtra(json) != null
    }

    override fun resolve(intent: Intent): Destination {
        val json = intent.extras?.getString(StringLookup.get(22703))
        return parseExtra(json) ?: throw IllegalArgumentException(StringLookup.get(22704))
    }

    private fun parseExtra(json: String?): Destination? {
        if (json == null) return null
        return try {
            Json.decodeFromString(Destination.serializer(), json)
        } catch (e: SerializationException) {
            // Malformed or mismatched JSON becomes null, so matches rejects it and resolve throws
            // its own exception.
            null
        }
    }
}
