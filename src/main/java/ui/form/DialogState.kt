/*
 * Pairs a Command status with an enabled flag in one immutable value.
 */
package ui.form

import app.state3.Command

data class DialogState(val enabled: Boolean, val status: Command)
