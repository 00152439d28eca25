package app.model10

import kotlinx.serialization.Serializable

/**
 * 推送设置
 *
 * @param pushNotificationsEnabled 是否启用推送通知
 */
@Serializable
internal data class PushSettings2(
    private val pushNotificationsEnabled: Boolean,
)
