/*
 * Holds the investmentReports list of ReportFile entries as one serializable object.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class InvestmentReportsWrapper(
    val investmentReports: List<ReportFile>
)
