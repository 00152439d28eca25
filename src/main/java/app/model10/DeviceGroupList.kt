/*
 * Serializable wrapper that holds a list of DeviceOwner entries under deviceGroups.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceGroupList(val deviceGroups: List<DeviceOwner>)
