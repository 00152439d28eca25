package app.data2

import app.strings.StringLookup
import auth.Outcome
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer on [Outcome]. A string of 10 characters that matches the pattern
 * yields [Outcome.Success]. Else a string of 39 characters that starts with
 * the prefix (ignoring case) yields [Outcome.Failure]. Otherwise, it yields
 * [Outcome.Pending].
 */
object ConsentLinkSerializer : KSerializer<Outcome> {
	@Suppress("HardCodedStringLiteral")
	override val descriptor: SerialDescriptor =
		PrimitiveSerialDescriptor(StringLookup.decode(11522), PrimitiveKind.STRING)

	private fun hasPrefix(s: String) =
		s.length == 39 && s.startsWith(StringLookup.decode(11523), ignoreCase = true)

	@Suppress("HardCodedStringLiteral")
	private fun matchesPattern(s: String) =
		s.length == 10 && Regex(StringLookup.decode(11524)).containsMatchIn(s)

	override fun deserialize(decoder: Decoder): Outcome {
		// Any string decodes without error. A value matching neither rule becomes Pending rather
		// than failing.
		val s = decoder.decodeString()
		// Lengths 10 and 39 exclude each other, so swapping these checks does not change the
		// result.
		return if (matchesPattern(s))
			Outcome.Success(s)
		else if (hasPrefix(s))
			Outcome.Failure(s)
		else
			Outcome.Pending(s)
	}

	/**
	 * Writes the held string unchanged, so decoding it again classifies it by content alone: a
	 * Pending holding a matching 10-character string comes back as Success.
	 */
	fun encodeLink(encoder: Encoder, value: Outcome) =
		encoder.encodeString(
			when (value) {
				is Outcome.Success -> value.value
				is Outcome.Failure -> value.value
				is Outcome.Pending -> value.value
			}
		)

	override fun serialize(encoder: Encoder, value: Outcome) = encodeLink(encoder, value)
}
