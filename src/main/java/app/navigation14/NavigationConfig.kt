package app.navigation14

import app.consent.CacheRecord

/**
 * Takes back the records that a screen host produces, so that the controller which opened the
 * host can act on them.
 */
interface NavigationConfig {
    fun applyRecord(record: CacheRecord)
}

/** The same store as [NavigationConfig], under the name some hosts use. */
typealias NavigationDependencies = NavigationConfig

/**
 * The controller side of [NavigationConfig]: a record handed back is dispatched as an event.
 */
interface ChannelStore : NavigationConfig {
    fun handleEvent(event: CacheRecord)

    fun dispatchEvent(event: CacheRecord) = handleEvent(event)

    override fun applyRecord(record: CacheRecord) = dispatchEvent(record)
}

/** The same store as [NavigationConfig], under the name the flows of app.screens3 use. */
typealias NavigatorBase = NavigationConfig

/** The same store as [NavigationConfig], under the name the hosts of app.nav6 use. */
typealias ScreenArgs = NavigationConfig
