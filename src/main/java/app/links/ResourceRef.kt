/*
 * Pairs a URI with a name, with value equality over both fields.
 */
package app.links

import app.strings.StringDecoder
import java.net.URI

class ResourceRef(val uri: URI, val name: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ResourceRef) {
      return false
    }
    if (uri != other.uri) {
      return false
    }
    return name == other.name
  }

  /**
   * Combines both fields with the 31 multiplier, so refs that are equal by equals share a hash.
   */
  override fun hashCode(): Int {
    var result = uri.hashCode()
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String {
    return StringDecoder.decode(24353) + uri + StringDecoder.decode(24354) + name + StringDecoder.decode(24355)
  }
}
