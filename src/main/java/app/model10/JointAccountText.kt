/*
 * Serializable holder for a joint account's info and confirmation texts.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class JointAccountText(val jointAccountInfoText: String, val jointAccountConfirmText: String)
