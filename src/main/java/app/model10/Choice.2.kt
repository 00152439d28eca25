package app.model10

import app.strings.bk_2
import kotlinx.serialization.Serializable

/**
 * Two predefined choices or a custom value
 */
@Serializable(with = ValueSerializer2::class)
sealed class Choice(val value: String) {
    /**
     * Returns the raw value, for both predefined and custom choices.
     */
    override fun toString() = value

    object ChoiceA : Choice(bk_2.a(15231))
    object ChoiceC : Choice(bk_2.a(15257))
    class Custom(value : String) : Choice(value)

}
