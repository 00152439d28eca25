package app.carousel

import app.nav.model.ExternalLinkTarget
import app.nav.model.NamedUriTarget
import app.nav.model.NavigationTarget
import app.nav.model.ScreenTarget

/** Narrows the list to the first external link, named URI or screen target, if there is one. */
fun selectPreferred(targets: List<NavigationTarget>): List<NavigationTarget> =
    targets.firstNotNullOfOrNull {
        // First match wins; with no match the input list comes back as is, even when empty.
        when (it) {
            is ExternalLinkTarget,
            is NamedUriTarget,
            is ScreenTarget -> listOf(it)

            else -> null
        }
    } ?: targets
