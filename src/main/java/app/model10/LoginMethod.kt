package app.model10

import kotlinx.serialization.Serializable

/**
 * A login method. Carried as its bare string value by [ProductValueSerializer]; each named case
 * has its own name as its value, and any other string is kept in [CustomMethod].
 */
@Serializable(with = ProductValueSerializer::class)
sealed class LoginMethod(val value: String) {
    object DefaultMethod : LoginMethod("DefaultMethod")
    object EmailMethod : LoginMethod("EmailMethod")
    object SocialMethod : LoginMethod("SocialMethod")
    object TokenMethod : LoginMethod("TokenMethod")

    class CustomMethod(value: String) : LoginMethod(value)

    override fun toString(): String = value
}
