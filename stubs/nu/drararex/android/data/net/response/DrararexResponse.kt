// Stand-in for the chat SDK's response envelope (nu.drararex.android.data.net.response.DrararexResponse);
// the SDK is not served by any registry. The app's MessageApi only names it as a response type,
// so it carries nothing here.
package nu.drararex.android.data.net.response

/** The envelope around each chat server response, carrying a [T]. */
class DrararexResponse<T>
