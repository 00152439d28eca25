/*
 * Saves the instruction's preference value by sending a ProfileRequest through callSecond and
 * returning that call's result unchanged.
 */
package app.fetch

import app.api2.ApiRequests4
import app.instruction.Instruction
import app.model10.ProfileRequest
import app.settings7.toPreferenceValue

class SaveProfileFlow(
    private val client: ApiRequests4
) {

    fun execute(instruction: Instruction) =
        client.callSecond(
            ProfileRequest(instruction.toPreferenceValue())
        )
}
