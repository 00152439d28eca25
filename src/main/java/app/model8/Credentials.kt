/*
 * Holds a username and password pair as a plain value type.
 */
package app.model8

data class Credentials(
    val username: String,
    val password: String
)
