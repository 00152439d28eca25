/*
 * Exception carrying only a caller-supplied message; it adds no fields or behavior.
 */
package com.obtavex.mobile.bankingusecase.ibim

class IBIMInitiationException(message: String): Exception(message) {

}
