/*
 * Provides a shared no-op action, used as LoadingButton's default overflow callback.
 */
package app.button

object DefaultAction: () -> Unit { override fun invoke() {} }
