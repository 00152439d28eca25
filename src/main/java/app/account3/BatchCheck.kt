/*
 * Holds a batch of name candidates to check, with a payee kind that may be MIXED or UNKNOWN.
 */
package app.account3

data class BatchCheck(
    val kind: PayeeKind,
    val entries: List<Candidate>,
) {
    enum class PayeeKind { NEW_BENEFICIARY, NEW_NOMINATED, MIXED, UNKNOWN }
    data class Candidate(
        val givenName: String,
        val familyName: String,
        val middleName: String?,
    )
}
