/*
 * Holds composable lambdas that call buildInfoMessage or buildScaffold with fixed sample inputs,
 * so each variant renders without live data. The three buildScaffold lambdas differ only in the
 * Result2 they pass: Success, Failure wrapping an IllegalStateException, or Failure wrapping a
 * ClientException.
 */
package app.datepicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import api.client.core.ClientErrorResponse
import app.model10.ErrorCode
import app.model10.ProblemDetails
import app.result.Result2
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException

object PreviewLambdas {

    val sampleContentLambda: @Composable () -> Unit = { buildInfoMessage() }

    /**
     * Draws nothing; the Unit parameter gives it a one-argument composable type.
     */
    val emptySpacerLambda: @Composable (Unit) -> Unit = {  }

    /**
     * The four trailing callbacks are no-ops, so interacting with the sample changes nothing.
     */
    val dialogSampleLambda: @Composable () -> Unit = {
        buildScaffold(
            null,
            Modifier,
            Result2.Success(),
            {},
            {},
            {},
            {},
        )
    }

    val errorDialogSampleLambda: @Composable () -> Unit = {
        buildScaffold(
            null,
            Modifier,
            Result2.Failure(IllegalStateException(StringLookup.get(44181))),
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Nests the failure three deep, ProblemDetails in ClientErrorResponse in ClientException, with
     * an empty header map.
     */
    val apiErrorSampleLambda: @Composable () -> Unit = {
        // ProblemDetails requires a message; the preview gives the response's message for it.
        val problem = ProblemDetails(
            message = StringLookup.get(44140),
            title = StringLookup.get(44139),
            code = ErrorCode.LabelQ,
        )
        val errorResponse = ClientErrorResponse(
            problemDetails = problem,
            message = StringLookup.get(44140),
            headers = emptyMap(),
        )
        val exception = ClientException(
            StringLookup.get(44141),
            422,
            errorResponse,
        )

        buildScaffold(
            null,
            Modifier,
            Result2.Failure(exception),
            {},
            {},
            {},
            {},
        )
    }

}
