/*
 * A shared action that does nothing, used for the secondary button.
 */
package app.settings.ui

object NoOpAction : () -> Unit { override fun invoke() {} }
