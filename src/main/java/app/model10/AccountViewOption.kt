/*
 * Holds one serializable boolean, multipleAccountView, as a kotlinx.serialization data class.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountViewOption(val multipleAccountView: Boolean)
