/*
 * Maps each BillingFrequency to the string resource naming it.
 */
package app.mapping5

import app.finance.BillingFrequency
import app.strings.StringIds2

/**
 * The when has no else, so it must cover every constant. A new frequency must be mapped here.
 */
fun BillingFrequency.frequencyLabelRes(): Int =
    when (this) {
        BillingFrequency.ONE_OFF -> StringIds2.Hs

        BillingFrequency.WEEKLY -> StringIds2.w

        BillingFrequency.TWO_WEEKLY -> StringIds2.gk

        BillingFrequency.FOUR_WEEKLY -> StringIds2.Iy

        BillingFrequency.MONTHLY -> StringIds2.jH

        BillingFrequency.QUARTERLY -> StringIds2.Gy

        BillingFrequency.HALF_YEARLY -> StringIds2.Jc

        BillingFrequency.YEARLY -> StringIds2.wH
    }
