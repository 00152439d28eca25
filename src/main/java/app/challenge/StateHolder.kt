/*
 * Attaches a title to a ConnectionState so both travel as one value.
 */
package app.challenge

data class StateHolder(
    val title: String,
    val state: ConnectionState
)
