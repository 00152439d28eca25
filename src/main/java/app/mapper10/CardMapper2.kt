package app.mapper10

import app.billing.Booking
import app.billing.BookingKind
import app.billing.BookingSettings
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.Card2
import app.model10.PermissionList3

object CardMapper2 {
    /**
     * Maps a card response to its [Booking]. Each optional setting goes through the mapper of its
     * own type and stays null when absent; the limits and limit boundaries map in order. The name
     * is the title and the second name the note; the masked PAN is the token (empty when absent)
     * and the expiry date the booking's date.
     */
    fun mapCard(card: Card2): Booking = Booking(
        uuid = card.cardId,
        title = card.name,
        date = card.expiryDate,
        kind = toKind(card.provider),
        status = toStatus(card.state),
        token = card.maskedPan.orEmpty(),
        note = card.secondName,
        owner = card.block?.let { StatusMapper.toStatement(it) },
        schedule = card.geoBlock?.let { RegionMapper.toRegionInfo(it) },
        policy = card.contactless?.let { ContactlessMapper.toContactlessInfo(it) },
        extra = card.replacement?.let { CardDetailsMapper.mapCardDetails(it) },
        members = RecordMapper.toRecordList(card.limits),
        tags = RecordListMapper.toRecords(card.limitBoundaries),
        settings = card.pinDisplay?.let { toPinSettings(it) },
        options = card.googlePay?.let { LimitMapper.toLimit(it) },
    )

    /**
     * The server lists three card types and the app knows two processors, so which type is which
     * processor is not known here: every type is logged and becomes UNKNOWN, as the other mappers
     * do with a value they cannot map.
     */
    fun toKind(type: Card2.CardType): BookingKind {
        AppLog.rootTree.log(
            ErrorFormatter.formatSimpleError(
                Card2.CardType::class, type.value
            )
        )
        return BookingKind.UNKNOWN
    }

    /**
     * The three listed card states are declared in another order than their serializer lists them,
     * so which one is ACTIVE, INACTIVE or BLOCKED is not known here: every state is logged and
     * becomes UNKNOWN, as the other mappers do with a value they cannot map.
     */
    fun toStatus(state: Card2.CardState): Booking.Status2 {
        AppLog.rootTree.log(
            ErrorFormatter.formatSimpleError(
                Card2.CardState::class, state.value
            )
        )
        return Booking.Status2.UNKNOWN
    }

    /**
     * Only the permissions of the PIN display setting are carried.
     */
    fun toPinSettings(pinDisplay: PermissionList3): BookingSettings = BookingSettings(
        items = CardSettingsMapper.mapSettings(pinDisplay.permissions)
    )
}
