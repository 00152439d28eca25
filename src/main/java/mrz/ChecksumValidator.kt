/*
 * Runs two independent checks on an MrzNames record and returns one SectionHeader for each check
 * that fails, so an empty list means both passed.
 */
package mrz

import app.sdk.documents.SectionHeader
import app.strings.StringLookup

class ChecksumValidator(
    private val calculator: CheckDigitCalculator = CheckDigitCalculator(),
) : Validator {
    override fun validate(data: RecordBase): List<SectionHeader> {
        // Any other RecordBase fails require with IllegalArgumentException before either check
        // runs.
        require(data is MrzNames) { StringLookup.get(35393) }
        return listOfNotNull(
            checkNumericDocument(data),
            checkTotalChecksum(data),
        )
    }

    private fun checkNumericDocument(data: MrzNames): SectionHeader? =
        if (data.first.all { it.isDigit() }) null else SectionHeader.INVALID_DOCUMENT_NUMBER

    private fun checkTotalChecksum(data: MrzNames): SectionHeader? =
        if (calculator.verify(raw = data.second, filled = data.third)) null else SectionHeader.INVALID_TOTAL_CHECKSUM
}
