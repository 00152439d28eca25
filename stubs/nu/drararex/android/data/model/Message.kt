// Stand-in for the chat SDK's message model (nu.drararex.android.data.model.Message); the SDK is
// not served by any registry. The app's MessageApi only names it as a request and response body,
// so it carries nothing here.
package nu.drararex.android.data.model

/** One chat message, as the chat server sends and receives it. */
class Message
