package app.sync2

/** Sends the push token after login; the same type as [SyncCoordinator]. */
typealias SyncDependencies = SyncCoordinator
