/*
 * Listens for secure HTTP client failures and passes only signing, SSL and invalid request id
 * exceptions on to ReportDispatcher.
 */
package app.reporting

import com.obtavex.mobile.android.bankingservice.securetransport.alssigning.SigningException
import com.obtavex.mobile.securetransport.InvalidRequestIdException
import com.obtavex.mobile.securetransport.http.HTTPException
import app.json.SecureHttpClient

internal class FailureForwarder : SecureHttpClient.FailureListener {

    override fun onFailure(e: Exception) {
        // Any other exception type returns here without being reported.
        if (e is SigningException || e is HTTPException.SSLProblem || e is InvalidRequestIdException) {
            ReportDispatcher.reportException(e)
        }
    }

}
