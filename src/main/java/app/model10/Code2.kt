package app.model10

import kotlinx.serialization.Serializable

/**
 * A transaction permission code. Carried as its bare string value by [CodeSerializer2]; each named
 * case has its own name as its value, and any other string is kept in [CustomCode].
 */
@Serializable(with = CodeSerializer2::class)
sealed class Code2(val value: String) {
    object AuthoriseTx : Code2("AuthoriseTx")
    object CreateNormalTx : Code2("CreateNormalTx")
    object CreateStandingOrderTx : Code2("CreateStandingOrderTx")

    class CustomCode(value: String) : Code2(value)

    override fun toString(): String = value
}
