package app.config3

import kotlinx.serialization.Serializable

/**
 * The device the app runs on, as it is described to the bank when it is bound or registered.
 *
 * [isSecure] asks for keys backed by secure hardware (StrongBox) when a key pair is made.
 */
@Serializable
data class AccountInfo(
    val brand: String,
    val model: String,
    val type: DeviceType,
    val os: String,
    val osVersion: String,
    val sdk: String,
    val language: String,
    val country: String,
    val androidId: String,
    val screenSize: ScreenSize,
    val hasCamera: Boolean,
    val appVersion: String,
    val isSecure: Boolean = false,
)
