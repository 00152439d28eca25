package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in the address fields of Contact2, ContactDetails2, FormattedResult, MoveEntry, SearchResult and TypedValue5. Those models read none of its fields, so it declares none.
 */
@Serializable
class Address
