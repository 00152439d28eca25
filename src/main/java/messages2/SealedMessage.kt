/*
 * Defines a closed set of messages under a class marked @Serializable: eight payload-free
 * singleton signals, a text message and a device-information message.
 */
package messages2

import kotlinx.serialization.Serializable

@Serializable
sealed class SealedMessage {

    object StopMessage: SealedMessage()

    object CancelMessage : SealedMessage()

    object ResetMessage : SealedMessage()

    object CloseMessage : SealedMessage()

    object RetryMessage : SealedMessage()

    object PingMessage : SealedMessage()

    object AckMessage : SealedMessage()

    object DoneMessage : SealedMessage()

    data class TextMessage(val text: String) : SealedMessage()

    /**
     * personName is the only nullable field; the other six are required strings.
     */
    @Serializable
    data class DeviceInfoMessage(
        val appToAppBindingToken: String,
        val deviceType: String,
        val manufacturer: String,
        val model: String,
        val os: String,
        val osVersion: String,
        val personName: String?
    ) : SealedMessage()
}
