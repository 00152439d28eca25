package app.storage

import android.content.Context

/**
 * The storage [app.prefs2.PrefsManager.createStorage] builds for its sessions from the application
 * context, a serializer and a key provider. Nothing in the tree reads it yet.
 */
class SecureStorage(
    context: Context,
    serializer: ObjectSerializer2,
    keyProvider: KeyProvider,
)
