/*
 * Builds a tax residency form from a paged result, field by field: hasMore, refreshing and cursor
 * fill the US person, domestic resident and US TIN answers, and each entry's item becomes a
 * country whose label is its tax number.
 */
@file:JvmName("SectionMapperKt")

package app.mapper5

import app.model10.Country
import app.model10.TaxResidence
import app.model10.TaxResidencyForm
import app.model6.PageResult

fun toSection(pageResult: PageResult): TaxResidencyForm {
    // Entry order is kept, and empty items give an empty foreign list.
    return TaxResidencyForm(
        usPerson = pageResult.hasMore,
        foreignTaxCountries = pageResult.items.map { entry ->
            TaxResidence(
                country = Country(
                    countryID = entry.item.countryID,
                    codedName = entry.item.codedName,
                    name = entry.item.name,
                    isoAlpha3 = entry.item.isoAlpha3
                ),
                taxIdentificationNumber = entry.label
            )
        },
        domesticTaxResident = pageResult.refreshing,
        usTin = pageResult.cursor
    )
}

/** The tax residency mapper above under the name its callers use. */
object SectionMapper {
    fun toSection(pageResult: PageResult): TaxResidencyForm = app.mapper5.toSection(pageResult)
}
