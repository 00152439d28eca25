// Stand-in for the chat SDK's API version enum (nu.drararex.android.data.model.ApiVersion); the
// SDK is not served by any registry. Only the version the app asks for.
package nu.drararex.android.data.model

/** The version of the chat server's API that a client speaks. */
enum class ApiVersion {
    V1_7,
}
