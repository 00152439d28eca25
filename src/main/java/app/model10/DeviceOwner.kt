/*
 * Serializable owner record holding identity, type, name, device registrations and an add-devices
 * flag.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class DeviceOwner(
  public val personID: String,
  @Contextual
  public val ownerType: Label3,
  public val personName: String,
  public val deviceRegistrations: List<DeviceRegistration>,
  public val canAddDevices: Boolean,
)
