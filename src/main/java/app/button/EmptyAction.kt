/*
 * Provides a second shared no-op action, the default overflow callback of buildLoadingButton.
 */
package app.button

object EmptyAction: () -> Unit { override fun invoke() {} }
