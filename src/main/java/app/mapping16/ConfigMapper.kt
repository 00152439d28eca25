/*
 * Builds a LabeledDuration from a binding claim, labelled with the claimed token and reading
 * pollingInterval as milliseconds, so 1500 becomes a duration of 1.5 seconds.
 */
package app.mapping16

import messages2.LabeledDuration
import app.model10.AppToAppBindingClaim
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object ConfigMapper {
    fun toSessionConfig(claim: AppToAppBindingClaim): LabeledDuration =
        LabeledDuration(
            label = claim.appToAppBindingClaimedToken,
            duration = claim.pollingInterval.toDuration(DurationUnit.MILLISECONDS)
        )
}
