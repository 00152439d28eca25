/*
 * Defines a serializable wrapper around a single list of PrivacyRequest entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable data class OverviewPrivates(val overviewStatusRelatedPrivates: List<PrivacyRequest>)
