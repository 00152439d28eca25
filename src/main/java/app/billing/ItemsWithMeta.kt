/*
 * Bundles a list of booking details with one shared named code.
 */
package app.billing

data class ItemsWithMeta(
    val items: List<BookingDetail>,
    val meta: NamedCode
)
