/*
 * Holds two strings with value equality and destructuring through the data class's componentN
 * functions.
 */
package app.billing

data class StringPair(val first: String, val second: String)
