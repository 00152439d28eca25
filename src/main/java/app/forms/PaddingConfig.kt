package app.forms

import app.form4.FormField
import app.validation.RequiredRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The fields of the credentials form: user name, password and the repeated password, each
 * required.
 */
class PaddingConfig {
    private val username = FormField(null, enabled = true, filters = listOf(RequiredRule))
    private val password = FormField(null, enabled = true, filters = listOf(RequiredRule))
    private val repeat = FormField(null, enabled = true, filters = listOf(RequiredRule))

    fun usernameField(): FormField = username

    fun passwordField(): FormField = password

    fun repeatField(): FormField = repeat

    /** Emits, on every change, whether all three fields pass their rules. */
    fun isValid(): Flow<Boolean> =
        combine(username.changes, password.changes, repeat.changes) { first, second, third ->
            first && second && third
        }
}
