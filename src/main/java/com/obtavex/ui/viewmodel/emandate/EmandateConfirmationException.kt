/*
 * Given only a cause, the message becomes cause.toString(), or null without a cause.
 */
package com.obtavex.ui.viewmodel.emandate

class EmandateConfirmationException: Exception {

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : this(cause?.toString(), cause)
}
