/*
 * Cause-only constructor uses the cause's toString as message; null cause gives null message.
 */
package com.obtavex.ui.viewmodel.emandate

class EmandateCancelException: Exception {

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : this(cause?.toString(), cause)
}
