/*
 * Holds an immutable list of SettingsSection items alongside a hasMore flag.
 */
package app.feed2

import endpoint.Endpoint
import kotlinx.collections.immutable.ImmutableList

data class ListState(
    val items: ImmutableList<SettingsSection>,
    val hasMore: Boolean
)
