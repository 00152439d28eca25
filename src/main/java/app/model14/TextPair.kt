/*
 * Holds two strings, either of which may be null.
 */
package app.model14

data class TextPair(val first: String?, val second: String?)
