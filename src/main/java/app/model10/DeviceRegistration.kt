/*
 * Holds one serializable record of a registered device: its provider ID, name, owner, last-used
 * and registration dates, and a current-device flag. equals and hashCode check the same six
 * properties in the same order, so equal records give equal hashes and behave the same as map keys
 * or set members. toString joins each value with labels that StringLookup fetches by number.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class DeviceRegistration(
	val mobileAccessProviderID: String,
	val deviceName: String,
	val registeredTo: String,
	@Contextual
	val lastUsedDate: LocalDate,
	@Contextual
	val registrationDate: LocalDate,
	val isCurrentDevice: Boolean,
) {
	override fun equals (other: Any?): Boolean {
		if (this === other) return true
		if (other !is DeviceRegistration) return false
		if (mobileAccessProviderID != other.mobileAccessProviderID) return false
		if (deviceName != other.deviceName) return false
		if (registeredTo != other.registeredTo) return false
		if (lastUsedDate != other.lastUsedDate) return false
		if (registrationDate != other.registrationDate) return false
		if (isCurrentDevice != other.isCurrentDevice) return false
		return true
	}
	/**
	 * Folds each property into the hash with the multiplier 31, in the same order as equals. The
	 * Boolean adds 1 or 0, so two records that differ only in isCurrentDevice have hashes exactly
	 * 1 apart.
	 */
	override fun hashCode (): Int {
		var result = mobileAccessProviderID.hashCode()
		result = 31 * result + deviceName.hashCode()
		result = 31 * result + registeredTo.hashCode()
		result = 31 * result + lastUsedDate.hashCode()
		result = 31 * result + registrationDate.hashCode()
		result = 31 * result + (if (isCurrentDevice) 1 else 0)
		return result
	}
	// field labels are read from the encoded string table
	override fun toString (): String =
		StringLookup.lookup(33008) + mobileAccessProviderID +
		  StringLookup.lookup(33009) + deviceName +
		  StringLookup.lookup(33010) + registeredTo +
		  StringLookup.lookup(33011) + lastUsedDate +
		  StringLookup.lookup(33012) + registrationDate +
		  StringLookup.lookup(33013) + isCurrentDevice +
		  StringLookup.lookup(33014)
}
