/*
 * Converts every item of an ItemPage into a Listing, groups the listings that share an isbn, and
 * merges each group into one Detail. Groups appear in the order their isbn is first seen, and
 * listings with a null isbn form a group of their own.
 */
package app.mapper2

import app.domain.Detail
import app.domain.Edition
import app.domain.Listing
import app.model10.ItemPage

internal object ItemGroupMapper {

  fun mapGroups(input: ItemPage): List<Detail> {
    // 1) Convert all items to listings
    val plans: List<Listing> = input.items.map { item -> PlanMapper2.toPlan(item) }

    // 2) Group by isbn (preserves first-seen order)
    val grouped: Map<String?, List<Listing>> = plans.groupBy { it.isbn }

    // 3) Merge each group into a detail
    return grouped.values.map { group ->
      mergeGroup(group)
    }
  }

  /**
   * Identity fields come from the group's first listing, while subtitle is the first non-null one
   * anywhere in the group. Groups produced by groupBy are never empty, so first() does not throw
   * here.
   */
  fun mergeGroup(group: List<Listing>): Detail {
    val isbn = group.first().isbn
    val sortNumber = group.first().sortKey

    val subtitle: String? = group.firstNotNullOfOrNull { it.subtitle }
    val position = group.first().source

    // An Edition is built only if at least one listing in the group is hidden; otherwise edition
    // is null.
    val plan: Edition? =
      if (group.any { it.hidden }) PlanMapper.mergePlans(group) else null

    return Detail(
      name = isbn,
      alias = sortNumber,
      description = position,
      url = subtitle,
      edition = plan
    )
  }

}
