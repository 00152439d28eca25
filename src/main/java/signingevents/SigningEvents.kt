package signingevents

import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException

/**
 * Receives the block of the app that the server reports while a request is signed.
 */
interface SigningEvents {
    fun onAppBlocked(exception: AppBlockingException)
}
