/*
 * Builds a ClientRegistration from a ReservationInfo's email, code, name and date, followed by the
 * client public key and algorithm.
 */
package app.mapping15

import booking.ReservationInfo
import app.model10.ClientRegistration

object RequestMapper {

    fun toRequest(reservationInfo: ReservationInfo, clientPublicKey: String, algorithm: ClientRegistration.Algorithm): ClientRegistration = ClientRegistration(reservationInfo.email, reservationInfo.code, reservationInfo.name, reservationInfo.date, clientPublicKey, algorithm)
}
