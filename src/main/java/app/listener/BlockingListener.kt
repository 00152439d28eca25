package app.listener

import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException

/**
 * Told on the main thread of a blocking error that a server response carried.
 */
fun interface BlockingListener {
    fun onBlockingError(exception: AppBlockingException)
}
