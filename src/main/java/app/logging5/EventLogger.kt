package app.logging5

/**
 * What [app.prefs2.PrefsManager.createLogger] builds for its sessions; no member of it is used in
 * the tree yet.
 */
class EventLogger
