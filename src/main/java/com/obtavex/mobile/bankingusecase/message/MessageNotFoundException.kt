/*
 * Exception with no message, cause or fields; only its type carries meaning.
 */
package com.obtavex.mobile.bankingusecase.message

class MessageNotFoundException: Exception()
