/*
 * Converts access settings into navigation instructions, and instructions into stored preference
 * values. toModel needs a non-null accessCodeType and fails with a formatted message otherwise; it
 * then maps that type through toStyle. toStyle maps the four fixed types to instructions and
 * throws IllegalArgumentException for custom types. toPreferenceValue maps instructions back to
 * variants and throws for SyncInstruction.
 */
package app.settings7

import app.endpoint.ErrorFormatter
import app.instruction.Instruction
import app.instruction.InstructionHolder
import app.model10.AccessInfo
import app.model10.AccessInfo.AccessCodeType
import app.model10.StringValue2
import app.strings.StringLookup

internal fun AccessInfo.toModel(): InstructionHolder {
    return InstructionHolder(requireNotNull(accessCodeType) {
        ErrorFormatter.formatError(AccessInfo::class, StringLookup.get(30888))
    }.toStyle())
}

/**
 * persist only reaches LoggedInInstruction. toModel relies on the default, false.
 */
internal fun AccessCodeType.toStyle(persist: Boolean = false): Instruction = when (this) {
    AccessCodeType.FixedAccessCodeTypeOne -> Instruction.LoggedInInstruction(persist)
    AccessCodeType.FixedAccessCodeTypeTwo -> Instruction.ResetInstruction
    AccessCodeType.FixedAccessCodeTypeThree -> Instruction.ClearInstruction
    AccessCodeType.FixedAccessCodeTypeFour -> Instruction.RefreshInstruction
    is AccessCodeType.CustomAccessCodeType -> throw IllegalArgumentException(
        ErrorFormatter.formatSimpleError(AccessCodeType::class, value)
    )
}

fun Instruction.toPreferenceValue(): StringValue2 = when (this) {
    Instruction.ResetInstruction -> StringValue2.VariantE
    // Clear is stored as a custom value that carries the instruction's own toString text, not a
    // fixed variant.
    Instruction.ClearInstruction -> StringValue2.CustomValue(toString())
    Instruction.RefreshInstruction -> StringValue2.VariantF
    is Instruction.LoggedInInstruction -> if (isLoggedInUser) {
        StringValue2.VariantB
    } else StringValue2.VariantC

    Instruction.SyncInstruction -> throw IllegalArgumentException(
        ErrorFormatter.formatSimpleError(Instruction.SyncInstruction::class, StringLookup.get(30886))
    )
}
