/*
 * Equality follows signature; the message appends signature to text from bk_2.a.
 */
package com.obtavex.mobile.crypto

import app.strings.bk_2

data class InvalidSignatureException(val signature: String) : Exception(bk_2.a(28612) + signature)
