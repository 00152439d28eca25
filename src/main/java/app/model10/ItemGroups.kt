/*
 * Serializable holder for three separately typed item lists, each null when missing from input.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ItemGroups(
    val firstList: List<ItemTypeA>? = null,
    val secondList: List<ItemTypeB>? = null,
    val thirdList: List<ItemTypeC>? = null
)
