package app.domain

/** The stored notification consent: the [app.privacy.ConsentStatus] that the consent store keeps. */
typealias ConsentStatus = app.privacy.ConsentStatus
