/*
 * These sealed failures extend CancellationException, so coroutine machinery treats throwing one
 * as cancellation.
 */
package com.obtavex.mobile.bankingservice.securetransport.telmevel

import app.strings.bk_2
import app.model14.Command
import java.util.concurrent.CancellationException

sealed class TelmeVelException(message: String) : CancellationException(message) {

    class UserAbort : TelmeVelException(bk_2.a(42472))

    /**
     * A null method is concatenated as the text null.
     */
    class UnsupportedSigningMethod(
        method: Command?
    ) : TelmeVelException(bk_2.a(44669) + method)

    class UnsupportedSigningMethodSwitch : TelmeVelException(bk_2.a(44813))
}
