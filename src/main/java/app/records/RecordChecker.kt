/*
 * Decides whether a code and kind are allowed against a fixed list of DatedRecords.
 */
package app.records

import java.time.LocalDate

data class RecordChecker(private val records: List<DatedRecord>) {

    /**
     * The pair match is tried first. Otherwise the date must be strictly after every record with
     * this code, so records on days 1 and 3 allow day 5 but not day 3.
     */
    fun isAllowed(code: String, kind: String, date: LocalDate): Boolean =
        containsPair(records, code, kind) || allEarlierThan(records, code, date)

    private fun containsPair(list: List<DatedRecord>, code: String, kind: String): Boolean =
        list.any { it.code == code && it.kind == kind }

    private fun allEarlierThan(list: List<DatedRecord>, code: String, date: LocalDate): Boolean {
        val filtered = list.filter { it.code == code }
        // Without this check, an unknown code would pass, since all() on an empty list is true.
        if (filtered.isEmpty()) return false
        return filtered.all { it.date < date }
    }
}
