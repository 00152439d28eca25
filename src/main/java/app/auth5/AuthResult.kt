/*
 * One status update's outcome; message is error text, or null.
 */
package app.auth5

data class AuthResult(
    val success: Boolean,
    val message: String?,
)
