/*
 * Describes a contact-details form by its type, a topic string and an optional child name. The
 * type is a sealed class: two fixed objects take their labels from StringLookup, and CustomType
 * carries any other label. A custom serializer writes the type as its plain label string and reads
 * it back by label, so the field appears as a string in the encoded form.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ContactDetailsForm(
    val contactDetailsType: ContactDetailsType,
    val contextualInfoTopic: String,
    val childName: String? = null,
) {
    @Serializable(with = ContactDetailsTypeSerializer::class)
    sealed class ContactDetailsType(val label: String) {
        object PrimaryType : ContactDetailsType(StringLookup.get(31593))
        object SecondaryType : ContactDetailsType(StringLookup.get(31565))
        class CustomType(label: String) : ContactDetailsType(label)

        override fun toString(): String {
            return label
        }
    }

    // Serializes a type by its label; labels that match no known type become a CustomType.
    object ContactDetailsTypeSerializer : KSerializer<ContactDetailsType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Built lazily, so both objects and their StringLookup calls are first touched at the
         * first decode.
         */
        private val knownTypes by lazy { listOf(ContactDetailsType.PrimaryType, ContactDetailsType.SecondaryType) }
        override fun deserialize(decoder: Decoder): ContactDetailsType {
            val label = decoder.decodeSerializableValue(String.serializer())
            return knownTypes.firstOrNull { it.label == label } ?: ContactDetailsType.CustomType(label)
        }

        override fun serialize(encoder: Encoder, value: ContactDetailsType) {
            encoder.encodeSerializableValue(String.serializer(), value.label)
        }
    }
}
