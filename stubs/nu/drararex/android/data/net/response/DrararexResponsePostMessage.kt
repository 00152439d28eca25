// Stand-in for the chat SDK's post-message response body
// (nu.drararex.android.data.net.response.DrararexResponsePostMessage); the SDK is not served by any
// registry. The app's MessageApi only names it as a response type, so it carries nothing here.
package nu.drararex.android.data.net.response

/** What the chat server answers to a posted message. */
class DrararexResponsePostMessage
