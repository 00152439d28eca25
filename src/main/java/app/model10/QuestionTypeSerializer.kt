/*
 * Writes a Tag as its string value and reads a string back, matching the four listed tags by value
 * and wrapping any other string in a CustomTag.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object QuestionTypeSerializer : KSerializer<Tag> {
  override val descriptor: SerialDescriptor = String.serializer().descriptor

  override fun deserialize(decoder: Decoder): Tag {
    val value = decoder.decodeSerializableValue(String.serializer())
    // Unknown strings never fail decoding; a CustomTag holding a listed tag's value decodes as
    // that listed tag.
    return knownTypes.find { it.value == value } ?: Tag.CustomTag(value)
  }

  override fun serialize(encoder: Encoder, value: Tag) {
    encoder.encodeSerializableValue(String.serializer(), value.value)
  }

  private val knownTypes: List<Tag> by lazy {
    listOf(Tag.ClosedTag, Tag.ActiveTag, Tag.PendingTag, Tag.BlankTag)
  }
}
