/*
 * Builds a TypedDate from a StringValue3 chosen by region and an optional date, then posts it for
 * the id, returning the client's flow as is.
 */
package Db

import app.api2.ResourceApiClient
import app.billing.CardValidityWindow
import app.model10.StringValue3
import app.model10.TypedDate
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class RateDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeRates(
        id: UUID,
        region: CardValidityWindow.CardRegion?,
        value: LocalDate?,
    ): Flow<Any> {
        // A missing region is treated like any non-world region
        val item = if (region == CardValidityWindow.CardRegion.WORLD) {
            // Only WORLD selects Default; every other case, null included, yields Empty.
            StringValue3.Default
        } else {
            StringValue3.Empty
        }

        // The date goes into TypedDate unchanged, and may be null.
        val target = TypedDate(item, value)
        return source.postMedia(id, target)
    }
}
