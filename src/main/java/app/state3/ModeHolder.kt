/*
 * Mutable data wrapper around a nullable mode, null until assigned.
 */
package app.state3

import app.approval.Registration

data class ModeHolder(
    var mode: Registration.Mode? = null
)
