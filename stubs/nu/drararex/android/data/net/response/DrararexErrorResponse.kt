// Stand-in for the chat SDK's error response body
// (nu.drararex.android.data.net.response.DrararexErrorResponse); the SDK is not served by any
// registry. The app's NetworkClient parses an error body into it with Gson and reads its error.
package nu.drararex.android.data.net.response

/** What the chat server answers when a call fails: its error message, or null. */
class DrararexErrorResponse(val error: String? = null)
