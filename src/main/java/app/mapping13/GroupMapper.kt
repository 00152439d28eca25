/*
 * Builds a TaggedList from a Step, where null items yield an empty list.
 */
package app.mapping13

import app.challenge.TaggedList
import app.model10.Step

fun mapGroup(step: Step): TaggedList {
  return TaggedList(
    step.name,
    step.label,
    step.items.orEmpty().map(::mapItem)
  )
}
