/*
 * Pairs a name with the Request value it refers to.
 */
package app.challenge

data class NamedRef(
    val name: String,
    val target: Request
)
