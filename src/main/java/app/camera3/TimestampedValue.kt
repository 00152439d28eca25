/*
 * Pairs a date with optional metadata; open properties let subclasses override both.
 */
package app.camera3

import location.permission.Metadata
import java.util.Date

open class TimestampedValue(open val timestamp: Date, open val value: Metadata?)
