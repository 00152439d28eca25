/*
 * Immutable value holding two strings, with data-class equality and copy.
 */
package app.model5

data class StringPair(val first: String, val second: String)
