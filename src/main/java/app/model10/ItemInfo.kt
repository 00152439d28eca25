/*
 * Pairs a serializable action descriptor with an optional raw string, compared and hashed by both
 * values.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class ItemInfo(public val info: ActionDescriptor, public val rawValue: String? = null) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemInfo) return false
    if (info != other.info) return false
    if (rawValue != other.rawValue) return false
    return true
  }

  override fun hashCode(): Int {
    var result = info.hashCode()
    // A null rawValue adds 0, so an item whose info hashes to h and has no raw value hashes to
    // 31*h.
    result = 31 * result + (rawValue?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    StringLookup.get(41315) + info + StringLookup.get(41316) + rawValue + StringLookup.get(41317)
}
