package app.model10

import kotlinx.serialization.Serializable

/**
 * The details BankApi decodes for an alias; its callers read no field of it yet.
 */
@Serializable
class AliasDetails
