/*
 * Maps each marital option to one Kind. The when has no else branch, so a new OptionEnum constant
 * will not compile until it is mapped.
 */
package app.simulation.mapper

import app.model10.Kind
import app.model16.OptionEnum

object MaritalStatusMapper {

    fun toMaritalStatus(status: OptionEnum): Kind {
        return when (status) {
            OptionEnum.SINGLE -> Kind.Empty

            OptionEnum.MARRIED -> Kind.Dash
            OptionEnum.REGISTERED_PARTNER -> Kind.Number
            OptionEnum.WIDOWED -> Kind.Unknown
            OptionEnum.DIVORCED -> Kind.Blank
        }
    }
}
