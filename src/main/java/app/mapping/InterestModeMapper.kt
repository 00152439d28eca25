/*
 * Maps each Choice to an interest Filter: pay-out gives PrimaryType, and gross capitalisation
 * gives SecondaryType.
 */
package app.mapping

import app.contract.Choice
import app.model10.Filter

object InterestModeMapper {
    /**
     * The when has no else branch, so any new Choice value needs a branch here before this
     * compiles.
     */
    fun toInterestMode(choice: Choice) = when (choice) {
        Choice.INTEREST_PAY_OUT -> Filter.PrimaryType
        Choice.GROSS_CAPITALISATION -> Filter.SecondaryType
    }
}
