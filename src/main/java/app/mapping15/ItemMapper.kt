/*
 * Builds CustomerDetails from a CustomerInfo's informal name, email flag and an optional access
 * code.
 */
package app.mapping15

import booking.CustomerDetails
import app.model10.CustomerInfo

object ItemMapper {

    fun toItem(customerInfo: CustomerInfo, accessCode: String?): CustomerDetails = CustomerDetails(customerInfo.informalCustomerName, customerInfo.hasEmail, accessCode)
}
