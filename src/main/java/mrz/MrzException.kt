/*
 * Sealed error with two singleton cases: unrecognized format and failed parsing.
 */
package mrz

sealed class MrzException : Throwable() {
    object FormatException : MrzException()
    object ParsingException : MrzException()
}
