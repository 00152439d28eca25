/*
 * Holds error details decoded by kotlinx.serialization, where only message is required and the
 * other fields default to null. Because code and url are @Contextual, the format in use must
 * register serializers for ErrorCode and URI in its serializers module.
 */
package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class ErrorResponse(
  val message: String,
  val title: String? = null,
  @Contextual
  val code: ErrorCode? = null,
  @Contextual
  val url: URI? = null,
  val fieldID: String? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorResponse) return false

    if (message != other.message) return false
    if (title != other.title) return false
    if (code != other.code) return false
    if (url != other.url) return false
    if (fieldID != other.fieldID) return false

    return true
  }

  /**
   * Combines all five fields as h = 31*h + field. Kotlin's nullable hashCode gives 0 for null, so
   * a response with only a message hashes to message.hashCode()*31^4.
   */
  override fun hashCode(): Int =
    message.hashCode().let { 31.times(it).plus(title.hashCode()) }.let { 31.times(it).plus(code.hashCode()) }
      .let { 31.times(it).plus(url.hashCode()) }
      .let { 31.times(it).plus(fieldID.hashCode()) }

  /**
   * Interleaves the five fields with six looked-up strings, and null fields appear as "null".
   */
  override fun toString(): String =
    """${StringLookup.lookup(
      28348
    )}$message${StringLookup.lookup(
      28349
    )}$title${StringLookup.lookup(
      28350
    )}$code${StringLookup.lookup(
      28351
    )}$url${StringLookup.lookup(
      28352
    )}$fieldID${StringLookup.lookup(
      28353
    )}"""
}
