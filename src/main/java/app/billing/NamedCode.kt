/*
 * Describes a customer segment with name, code, label and optional payload; code is readable only
 * inside the class.
 */
package app.billing

import app.account6.CustomerSegment

data class NamedCode(
    val type: CustomerSegment,
    val name: String,
    private val code: String,
    val label: String,
    val extra: Payload?
)
