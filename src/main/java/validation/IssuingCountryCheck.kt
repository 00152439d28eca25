/*
 * Accepts the issuing country in the triple's third value only if it matches an ISO code in the
 * list supplied on each call. An empty list rejects every country.
 */
package validation

import documents.ValidationError

class IssuingCountryCheck(
    private val countries: () -> List<ChannelCountry>?,
) {
    private val lookup
        get() = countries()

    fun validate(triple: Triple<*, *, String>): Set<ValidationError> {
        // Without a country list every issuing country is accepted.
        val table = lookup ?: return emptySet()
        val issuingCountry = triple.third
        return if (table.any { it.isoCode == issuingCountry }) {
            emptySet()
        } else {
            setOf(ValidationError.ISSUING_COUNTRY_NOT_SUPPORTED)
        }
    }
}
