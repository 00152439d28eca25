/*
 * Holds a titled, coded group of invoices as a plain value type.
 */
package invoices

data class Group(val title: String, val code: String, val entries: List<Invoice>)
