package app.model10

import kotlinx.serialization.Serializable

/**
 * The details BankApi.getKeyDetails decodes for a key; its callers read no field of it yet.
 */
@Serializable
class KeyDetails
