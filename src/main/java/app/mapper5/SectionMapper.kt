/*
 * Converts a paged PageResult into a TaxResidencyForm, copying hasMore, isRefreshing and cursor
 * unchanged and mapping each entry to a TaxResidence. The SectionMapper object forwards to this
 * top-level function.
 */
@file:JvmName("SectionMapper")

package app.mapper5

import app.model10.Country
import app.model10.TaxResidence
import app.model10.TaxResidencyForm
import app.model6.PageResult

fun toSection(pageResult: PageResult): TaxResidencyForm {
    return TaxResidencyForm(
        hasMore = pageResult.hasMore,
        items = pageResult.items.map { entry ->
            TaxResidence(
                country = Country(
                    countryID = entry.item.name,
                    codedName = entry.item.code,
                    name = entry.item.id,
                    isoAlpha3 = entry.item.region
                ),
                taxIdentificationNumber = entry.label
            )
        },
        isRefreshing = pageResult.isRefreshing,
        cursor = pageResult.cursor
    )
}

/** The tax residency mapper above under the name its callers use. */
object SectionMapper {
    fun toSection(pageResult: PageResult): TaxResidencyForm = app.mapper5.toSection(pageResult)
}
