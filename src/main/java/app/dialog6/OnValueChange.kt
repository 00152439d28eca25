/*
 * Default result handler for AlertDialog; it ignores the true or false result.
 */
package app.dialog6

internal object OnValueChange : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
