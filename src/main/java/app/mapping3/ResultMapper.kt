/*
 * Maps each instruction variant to a StringValue2 value.
 */
package app.mapping3

import app.endpoint.ErrorFormatter
import app.instruction.Instruction
import app.model10.StringValue2
import app.strings.StringLookup

object ResultMapper {
    /**
     * A logged-in instruction is split on isLoggedInUser. Reset and refresh map to fixed values.
     * Clear and sync have no value and throw IllegalArgumentException.
     */
    fun map(instruction: Instruction): StringValue2 = when (instruction) {
        is Instruction.LoggedInInstruction -> if (instruction.isLoggedInUser) StringValue2.VariantB else StringValue2.VariantC
        is Instruction.ClearInstruction,  is Instruction.SyncInstruction -> throw IllegalArgumentException(
            ErrorFormatter.formatSimpleError(Instruction::class, StringLookup.decode(6342))
        )
        is Instruction.ResetInstruction -> StringValue2.VariantE
        is Instruction.RefreshInstruction -> StringValue2.VariantF
    }
}
