/*
 * Groups four strings into one immutable value with structural equality and copy support.
 */
package app.billing

data class Identity(
    val gamma: String,
    val alpha: String,
    val beta: String,
    val delta: String
)
