/*
 * Converts DeviceOwner data objects into Category domain objects. Each owner's type is turned into
 * a RepresenteeType, and each nested DeviceRegistration becomes a Booking. List order is kept at
 * both levels. An Unknown owner type is logged and mapped to UNKNOWN instead of stopping the
 * conversion.
 */
package app.mapping18

import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.DeviceOwner
import app.model10.DeviceRegistration
import app.model10.Label3
import app.model13.Booking
import app.model13.Category
import app.model13.RepresenteeType

object ModelMappers {
  fun toDomainList(dtos: List<DeviceOwner>): List<Category> {
    // The list is sized up front to the input length because the output has exactly one Category
    // per DeviceOwner.
    val result = ArrayList<Category>(dtos.size)
    for (dto in dtos) {
      result.add(toDomainItem(dto))
    }
    return result
  }

  /**
   * LegalRepresentee and Self are compared by equality, while Unknown is matched by type and
   * carries a value. Any other Label3 throws NoWhenBranchMatchedException.
   */
  fun toRepresentationType(type: Label3): RepresenteeType {
    return if (type == Label3.LegalRepresentee) {
      RepresenteeType.LEGAL_REPRESENTEE
    } else if (type == Label3.Self) {
      RepresenteeType.SELF
    } else if (type is Label3.Unknown) {
      // The unrecognised raw value is logged through ErrorFormatter before falling back to
      // UNKNOWN.
      AppLog.log(ErrorFormatter.formatSimpleError(Label3::class, type.value))
      RepresenteeType.UNKNOWN
    } else {
      throw NoWhenBranchMatchedException()
    }
  }

  fun toDomainContact(dto: DeviceRegistration): Booking {
    // The six fields are passed by position, so this argument order has to match Booking's
    // constructor parameters.
    return Booking(
      dto.mobileAccessProviderID,
      dto.deviceName,
      dto.registeredTo,
      dto.lastUsedDate,
      dto.registrationDate,
      dto.isCurrentDevice
    )
  }

  fun toDomainItem(dto: DeviceOwner): Category {
    val person = dto.personID
    val personName = dto.personName
    val representeeType: RepresenteeType = toRepresentationType(dto.ownerType)
    val list = dto.deviceRegistrations
    val mappedBookings = ArrayList<Booking>(list.size)
    for (reg in list) {
      mappedBookings.add(toDomainContact(reg))
    }
    val hasDevices = dto.canAddDevices
    // canAddDevices goes into the last Category argument, which is read into a local named
    // hasDevices.
    return Category(person, personName, representeeType, mappedBookings, hasDevices)
  }
}
