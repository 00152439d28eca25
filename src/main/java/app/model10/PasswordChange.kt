package app.model10

import kotlinx.serialization.Serializable

/**
 * Represents a password change operation.
 * Holds the current password and the new password that replaces it.
 *
 * @property oldPassword The current password of the user.
 * @property newPassword The new password to set for the user.
 */
@Serializable
data class PasswordChange(val oldPassword: String, val newPassword: String)
