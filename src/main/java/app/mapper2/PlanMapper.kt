/*
 * Builds Edition values from either one CatalogItem or a list of Listing values merged into one.
 * Each section's links collect ONETIME and MONTHLY from two boolean flags.
 */
package app.mapper2

import app.domain.CatalogItem
import app.domain.Edition
import app.domain.Frequency
import app.domain.Listing
import app.strings.StringLookup

internal object PlanMapper {

    fun mapType(category: Listing.Category): Edition.Kind = when (category) {
        Listing.Category.CAPITALIZATION -> Edition.Kind.CAPITALIZATION
        Listing.Category.DISTRIBUTION -> Edition.Kind.DISTRIBUTION
        Listing.Category.UNKNOWN -> Edition.Kind.UNKNOWN
    }

    fun mapPlan(item: CatalogItem): Edition {
        // Kind is always null here. The == true checks treat null as false, so visible true with
        // enabled null gives links [ONETIME].
        val section = Edition.Section(
            title = item.name,
            items = item.options,
            kind = null,
            item.level,
            links = listOfNotNull(
                Frequency.ONETIME.takeIf { item.visible == true },
                Frequency.MONTHLY.takeIf { item.enabled == true }
            ),
        )
        return Edition(
            name = item.description ?: StringLookup.lookup(29890),
            parts = listOf(section)
        )
    }

    fun mergePlans(
        list: List<Listing>
    ): Edition {
        // The edition is named after the first listing's isbn, or the looked-up text when the list
        // is empty or that isbn is null.
        val planId = list.firstOrNull()?.isbn ?: StringLookup.lookup(29892)

        // convert each listing to a section first
        val sections = list.map { mapPlanItem(it) }
        // keep the sections that have a kind, else only the first section
        val withNonNullKind = sections.filter { it.kind != null }
        // With kinds null, DISTRIBUTION, null, only the second section is kept. With all kinds
        // null, only the first is kept. An empty list makes error throw IllegalStateException.
        val selected = when {
            withNonNullKind.isNotEmpty() -> withNonNullKind
            sections.isNotEmpty() -> listOf(sections.first())
            else -> error(StringLookup.lookup(29893))
        }
        return Edition(
            name = planId,
            parts = selected
        )
    }

    fun mapPlanItem(
        item: Listing
    ): Edition.Section {
        // A null category gives a null kind, so mergePlans drops this section whenever some other
        // listing has a kind.
        return Edition.Section(
            title = item.title,
            items = item.tags,
            kind = item.category?.let { mapType(it) },
            item.status,
            links = listOfNotNull(
                Frequency.ONETIME.takeIf { item.hidden },
                Frequency.MONTHLY.takeIf { item.sample }
            ),
        )
    }
}
