package platform

/** The platform the app runs on, with its TLS helpers and log: okhttp3's own platform class. */
typealias Platform = okhttp3.internal.platform.Platform
