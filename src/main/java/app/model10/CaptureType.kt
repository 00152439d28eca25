/*
 * Enumerates the document and selfie capture kinds. Each constant holds one wire string that
 * serves as both its serialized name and its printed form.
 */
package app.model10

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CaptureType(val value: String) {
    @SerialName("FRONT")
    FRONT("FRONT"),
    /**
     * Serialization reads the SerialName annotation, not the value field, so the two strings must
     * be kept identical.
     */
    @SerialName("FRONT_TILTED")
    FRONTTILTED("FRONT_TILTED"),
    @SerialName("BACK")
    BACK("BACK"),
    @SerialName("BACK_TILTED")
    BACKTILTED("BACK_TILTED"),
    @SerialName("INSIDE_LEFT")
    INSIDELEFT("INSIDE_LEFT"),
    @SerialName("INSIDE_LEFT_TILTED")
    INSIDELEFTTILTED("INSIDE_LEFT_TILTED"),
    @SerialName("INSIDE_RIGHT")
    INSIDERIGHT("INSIDE_RIGHT"),
    @SerialName("INSIDE_RIGHT_TILTED")
    INSIDERIGHTTILTED("INSIDE_RIGHT_TILTED"),
    @SerialName("DOCUMENT_VIDEO")
    DOCUMENTVIDEO("DOCUMENT_VIDEO"),
    @SerialName("SELFIE")
    SELFIE("SELFIE"),
    @SerialName("SELFIE_VIDEO")
    SELFIEVIDEO("SELFIE_VIDEO");

    /**
     * Prints the wire form, so FRONTTILTED prints as FRONT_TILTED instead of its Kotlin constant
     * name.
     */
    override fun toString(): String = value
}
