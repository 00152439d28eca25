/*
 * Wraps the api's alternate flow for two strings in MappedFlow, typed as MandateInfo.
 */
package app.pagesource

import app.api2.ApiService2
import app.debt.MandateInfo
import kotlinx.coroutines.flow.Flow

class PagesFlow(
    private val api: ApiService2 = ApiService2(),
) {
    fun observeMandates(
        first: String,
        second: String,
    ): Flow<MandateInfo> {
        return MappedFlow(
            flow = api.getAltFlow(first, second),
        )
    }
}
