/*
 * Shared empty callback used where a field's action needs no handling.
 */
package app.dialogs4

val NoOpAction: () -> Unit = {}
