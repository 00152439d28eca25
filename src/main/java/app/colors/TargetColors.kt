package app.colors

import app.model14.PaymentType
import auth.Color2

/** The colour of the badge that names the payment type of a transfer. */
object TargetColors {
    /**
     * The badge colour for [type]. [PaymentType] has no constants, so there is no type to give a
     * colour yet: any type is refused.
     */
    fun of(type: PaymentType): Color2 = throw IllegalArgumentException(type.name)
}
