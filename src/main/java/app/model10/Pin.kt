package app.model10

import kotlinx.serialization.Serializable

/**
 * PIN码模型
 *
 * @property pin 个人识别码
 */
@Serializable
internal data class Pin(
    private val pin: String,
)
