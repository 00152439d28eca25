package app.network5

import app.api2.RequestFlows2
import com.obtavex.mobile.securetransport.http.HTTPException
import app.strings.bk_2
import kotlinx.coroutines.flow.catch
import app.logging.AppLog

class ApiRepository(private val client: RequestFlows2 = RequestFlows2()) {
    // Logs every failure; only HTTP errors are passed on to the collector.
    fun observeErrors() = client.fetchPostStream().catch { error ->
        AppLog.e(error, bk_2.a(5977))
        // Any other error is dropped and the flow completes normally.
        if (error is HTTPException) throw error
    }
}
