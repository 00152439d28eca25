/*
 * Turns a raw deep link into a LoginRequest. It URL-decodes the link, cuts out the JSON object
 * inside it, and deserializes that object with a parser that skips unknown keys.
 */
package app.deeplink7

import app.data2.LoginRequest
import app.strings.StringLookup
import java.net.URLDecoder
import kotlinx.serialization.json.Json

class DeepLinkParser {
	private val json by lazy { Json { ignoreUnknownKeys = true } }

	private fun decodeUrl(value: String): String =
		URLDecoder.decode(value, Charsets.UTF_8.name())

	// Cuts the text from the first '{' to the last '}'
	private fun extractJsonObject(text: String): String {
		val start = text.indexOf('{')
		val end = text.lastIndexOf('}')
		// Throws IllegalArgumentException if there is no '{' or no '}' after it. For example,
		// "a}{b" gives start 2 and end 1, so it fails.
		require(start >= 0 && end > start) { StringLookup.get(5086) }
		return text.substring(start, end + 1)
	}

	fun parse(urlRaw: String): LoginRequest {
		val payload = extractJsonObject(decodeUrl(urlRaw))
		return json.decodeFromString(LoginRequest.serializer(), payload)
	}
}
