/*
 * Defines the closed set of navigation destinations as five data classes under one sealed
 * interface. A when over NavigationTarget can therefore cover every kind without an else branch.
 */
package app.nav.model

import java.net.URI

sealed interface NavigationTarget {
    data class ExternalLinkTarget(
        val name: String,
        val label: String,
        val uri: URI,
        val extra: String?
    ): NavigationTarget

    data class ScreenTarget(val value: String): NavigationTarget
    /**
     * Only brand and category are required; subcategory and product default to null.
     */
    data class DeepLinkTarget(
        val brand: String,
        val category: String,
        val subcategory: String? = null,
        val product: String? = null
    ): NavigationTarget

    data class UriTarget(val name: String, val uri: URI): NavigationTarget
    data class NamedUriTarget(val name: String, val label: String, val uri: URI): NavigationTarget
}

/** The kinds of [NavigationTarget] under their own names. */
typealias ExternalLinkTarget = NavigationTarget.ExternalLinkTarget
typealias ScreenTarget = NavigationTarget.ScreenTarget
typealias DeepLinkTarget = NavigationTarget.DeepLinkTarget
typealias UriTarget = NavigationTarget.UriTarget
typealias NamedUriTarget = NavigationTarget.NamedUriTarget
