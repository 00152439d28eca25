/*
 * Streams tax year lists for a query from BankApi, turning each entry into a model.
 */
package app.repository

import app.api2.BankApi
import app.mapper12.ModelMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchRepository(
    private val api: BankApi = BankApi()
) {

    fun fetch(query: String): Flow<List<Any>> {
        return api
            .getTaxYearList(query)
            .map { response ->
                response.taxyears.map { dto ->
                    ModelMapper.toModel(dto, query)
                }
            }
    }
}
