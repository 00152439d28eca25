/*
 * Bundles a Reference with its AccountType mode and ConsentType phase.
 */
package app.account5

data class Settlement(
    val reference: Reference,
    val mode: AccountType,
    val phase: ConsentType
)
