package app.mapper10

import app.billing.Payload
import app.model10.RequestCard

object CardDetailsMapper {
    /**
     * Only the permissions of the card request are carried into the payload.
     */
    fun mapCardDetails(requestCard: RequestCard): Payload = Payload(
        entries = CardSettingsMapper.mapSettings(requestCard.permissions)
    )
}
