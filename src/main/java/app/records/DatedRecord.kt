/*
 * Holds one record: a code, a kind and the date it applies to.
 */
package app.records

import java.time.LocalDate

data class DatedRecord(val code: String, val kind: String, val date: LocalDate)
