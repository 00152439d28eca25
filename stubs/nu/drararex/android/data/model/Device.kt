// Stand-in for the chat SDK's device model (nu.drararex.android.data.model.Device); the SDK is not
// served by any registry. The app only sends it as a request body, so it carries nothing here.
package nu.drararex.android.data.model

/** The device that the chat client registers with the chat server. */
class Device
