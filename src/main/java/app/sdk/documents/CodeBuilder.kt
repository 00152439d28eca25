/*
 * Turns the first six characters of a string into a code through CheckDigits, one slice at a time.
 */
package app.sdk.documents

import mrz.CheckDigits

private fun decodeSecondPart(input: String): String {
    return CheckDigits.checkDigit(input[1].toString())
}

private fun decodeFirstPart(input: String): String {
    return CheckDigits.checkDigits(input[0].toString())
}

private fun decodeMiddlePart(input: String): String {
    return CheckDigits.checkDigits(input.substring(2, 5))
}

private fun decodeLastPart(input: String): String {
    return CheckDigits.checkDigit(input[5].toString())
}

/**
 * Input shorter than six characters throws; "ABCDEFG" is split into A, B, CDE and F, and G is
 * ignored.
 */
fun decode(input: String): String {
    return decodeFirstPart(input) + decodeSecondPart(input) + decodeMiddlePart(input) + decodeLastPart(input)
}

/**
 * [decode] under the name its callers reach it by.
 */
object CodeBuilder {
    /**
     * Qualified so it reaches the top-level function instead of calling itself.
     */
    fun decode(input: String): String = app.sdk.documents.decode(input)
}
