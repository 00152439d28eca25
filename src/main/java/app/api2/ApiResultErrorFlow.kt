/*
 * Adapts a flow of API responses into a flow of AccountList3 bodies, checking each response's
 * category as it arrives. Success responses have their body cast and emitted. Every other category
 * throws, which ends collection of the upstream flow and reaches whoever called collect. Client
 * and server errors become ClientException and ServerException, each carrying the status code and
 * the full response.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.AccountList3
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@SuppressWarnings("all")
class ApiResultErrorFlow(private val upstream: Flow<ApiResponse>) : Flow<AccountList3> {
    override suspend fun collect(collector: FlowCollector<AccountList3>) {
        upstream.collect { resp ->
            when (resp.category) {
                ResponseCategory.Success ->
                    collector.emit(
                        (resp as SuccessResponse).body as AccountList3
                    )
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(23193))
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(23192))
                ResponseCategory.ClientError -> {
                    val c = resp as ClientErrorResponse
                    val code = c.statusCode
                    // A missing error body is replaced by a looked-up fallback text, so the
                    // message never contains null.
                    val body = c.errorBody ?: StringLookup.get(23187)
                    throw ClientException(
                        StringLookup.get(23191) + code + StringLookup.get(23186) + body,
                        c.statusCode,
                        resp
                    )
                }
                ResponseCategory.ServerError -> {
                    val s = resp as ServerErrorResponse
                    val code = s.statusCode
                    val body = s.errorBody ?: StringLookup.get(23187)
                    throw ServerException(
                        StringLookup.get(23189) + code + StringLookup.get(23186) + body,
                        s.statusCode,
                        resp
                    )
                }
            }
        }
    }
}
