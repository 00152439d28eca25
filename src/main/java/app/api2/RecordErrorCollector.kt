/*
 * Bridges a flow of ApiResponse to a collector of CertificateBundle and is created fresh by
 * RecordErrorFlow for every collect. Success bodies are handed downstream one by one. Any other
 * category throws out of emit, which ends collection of the source and surfaces at the caller of
 * collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.CertificateBundle
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

// Forwards the body of successful responses and throws for every other response category.
class RecordErrorCollector(
    private val collector: FlowCollector<CertificateBundle>,
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        // The category picks the branch and the cast follows it, so a category that does not match
        // the object's class ends in ClassCastException.
        when (value.category) {
            ResponseCategory.Success -> ((value as SuccessResponse).body as CertificateBundle)
                .let { collector.emit(it) }
            ResponseCategory.Informational -> throw UnsupportedOperationException(
                StringLookup.lookup(50124)
            )
            ResponseCategory.Redirection -> throw UnsupportedOperationException(
                StringLookup.lookup(50123)
            )
            ResponseCategory.ClientError -> value
                .let { it as ClientErrorResponse }
                .let {
                    // Text is built from a looked-up prefix, the status code, a looked-up
                    // separator and the response message, with a looked-up text standing in when
                    // message is null; the code and whole response go along too.
                    throw ClientException(
                        "" + StringLookup.lookup(50122) + it.code +
                            StringLookup.lookup(50117) +
                            (it.message ?: StringLookup.lookup(50118)),
                        it.code,
                        value
                    )
                }
            ResponseCategory.ServerError -> value
                .let { it as ServerErrorResponse }
                .let {
                    // Built like the client message but with a different prefix and the same
                    // separator and null text.
                    throw ServerException(
                        "" + StringLookup.lookup(50120) + it.code +
                            StringLookup.lookup(50117) +
                            (it.message ?: StringLookup.lookup(50118)),
                        it.code,
                        value
                    )
                }
        }
    }
}
