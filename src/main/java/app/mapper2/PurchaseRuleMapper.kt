/*
 * Only Delta maps to SINGLE_BUY_ALLOWED, and every other StringValue4 becomes UNKNOWN.
 */
package app.mapper2

import app.domain.PurchaseRule
import app.model10.StringValue4

object PurchaseRuleMapper {
    fun toPurchaseRule(value: StringValue4): PurchaseRule = when(value) {
        StringValue4.Delta -> PurchaseRule.SINGLE_BUY_ALLOWED
        else -> PurchaseRule.UNKNOWN
    }
}
