/*
 * Converts authorisation labels into Status2 values, logging any custom label and returning
 * Status2.Unavailable for it.
 */
package app.mapper7

import app.account5.Status2
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.Label7

object ProductTypeMapper {

    /**
     * The six fixed labels map one to one onto statuses, and no input makes this throw.
     */
    fun toProductType(label: Label7): Status2 {
        return when (label) {
            Label7.PrimaryLabel -> Status2.Accepted
            Label7.SecondaryLabel -> Status2.Declined
            Label7.TertiaryLabel -> Status2.Pending
            Label7.QuaternaryLabel -> Status2.Expired
            Label7.QuinaryLabel -> Status2.Cancelled
            Label7.SenaryLabel -> Status2.Closed
            is Label7.CustomLabel -> {
                handleUnknownStatus(label)
                Status2.Unavailable
            }
        }
    }

    private fun handleUnknownStatus(label: Label7) {
        // The log entry records the Label7 class and the label's raw value.
        AppLog.logger.log(ErrorFormatter.formatSimpleError(Label7::class, label.value))
    }
}
