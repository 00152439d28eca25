package app.repository

import app.api2.BankApi
import app.data4.NamedDate
import app.mapper12.toCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelectionRepository(
    private val api: BankApi = BankApi()
) {

    /**
     * The persons of the financial year overview from BankApi.getStatus, in order. Nothing runs
     * until the flow is collected.
     */
    fun load(): Flow<List<NamedDate>> =
        api.getStatus().map { overview -> overview.financialYearOverviewPersons.map { toCount(it) } }
}
