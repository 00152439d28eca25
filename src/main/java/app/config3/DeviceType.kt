package app.config3

import kotlinx.serialization.Serializable

/**
 * Kind of device, told apart by the smallest side of its screen.
 */
@Serializable
enum class DeviceType {
    PHONE,
    TABLET
}
