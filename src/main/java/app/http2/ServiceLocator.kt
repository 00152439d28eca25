package app.http2

import app.json.DispatchingLoader

/**
 * Hands out the app's one [LookupService], a [DispatchingLoader]; [instance] itself forwards to it.
 */
class ServiceLocator private constructor(val service: DispatchingLoader) : LookupService by service {
    companion object {
        /** The shared locator. */
        val instance: ServiceLocator by lazy { ServiceLocator(DispatchingLoader()) }
    }
}
