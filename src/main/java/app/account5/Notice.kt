/*
 * Pairs a ConsentType status with a message string.
 */
package app.account5

data class Notice(
    val status: ConsentType,
    val message: String
)
