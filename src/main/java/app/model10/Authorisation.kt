package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in the lists of AuthorisationSet. Those models read none of its fields, so it declares none.
 */
@Serializable
class Authorisation
