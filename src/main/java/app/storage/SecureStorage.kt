package app.storage

import android.content.Context

/**
 * The storage [app.prefs2.PrefsManager.createStorage] builds for its sessions: the application
 * [context] with the [serializer] and [keyProvider] it uses. Nothing in the tree reads it yet, so
 * it only holds what it is built with.
 */
class SecureStorage(
    val context: Context,
    val serializer: ObjectSerializer2,
    val keyProvider: KeyProvider,
)
