/*
 * Holds two flows of any element type together as one value.
 */
package app.search

import kotlinx.coroutines.flow.Flow

data class FlowPair(
    val first: Flow<*>,
    val second: Flow<*>,
)
