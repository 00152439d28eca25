/*
 * Converts a Plan into a Listing. It copies most fields directly, converts the price, turns a null
 * tag list into an empty one, and derives the category from the plan's Variant.
 */
package app.mapper2

import converters.toCurrencyAmount
import app.domain.Listing
import app.endpoint.formatSimpleError
import app.logging.AppLog
import app.model10.Plan
import app.model10.Variant

object PlanMapper2 {
    /**
     * The category stays null when the plan has no type, rather than becoming UNKNOWN.
     */
    fun toPlan(plan: Plan): Listing = Listing(
        category = plan.type?.toPlanType(),
        title = plan.title,
        isbn = plan.isbn,
        subtitle = plan.subtitle,
        free = plan.free,
        tags = plan.tags.orEmpty().map { it.mapTypeEntry() },
        sample = plan.sample,
        price = plan.price?.toCurrencyAmount(),
        releaseDate = plan.releaseDate,
        hidden = plan.hidden,
        sortKey = plan.sortKey,
        source = plan.source,
        status = plan.mapLabelFromDetail()
    )
    
    /**
     * This when has no else branch, so any new Variant case must be handled here before the code
     * compiles.
     */
    fun Variant.toPlanType(): Listing.Category = when (this) {
        Variant.Default -> Listing.Category.CAPITALIZATION
        Variant.Other -> Listing.Category.DISTRIBUTION
        // Unexpected values are logged and mapped to UNKNOWN
        is Variant.Custom -> {
            AppLog.log(formatSimpleError(Variant::class, value))
            Listing.Category.UNKNOWN
        }
    }
}
