/*
 * Message is rebuilt on each read from path and both timestamps, current before previous; only it
 * exposes them.
 */
package com.obtavex.mobile.securetransport

import app.strings.bk_2
import java.time.LocalDateTime

class DuplicatedCallException(private val path: String, private val previousCall: LocalDateTime, private val currentCall: LocalDateTime): SecureTransportException() {

    override val message: String
        get() = bk_2.a(23162) + path + bk_2.a(23163) + currentCall + bk_2.a(23164) + previousCall
}
