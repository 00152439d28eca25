package app.mapper9

import app.model10.Address
import app.model11.CheckoutInfo

/** Maps an address between its domain form ([CheckoutInfo]) and the form the API sends ([Address]). */
object ModelMapper {

    /** Field for field; the items of [info] are not sent. */
    fun toEntity(info: CheckoutInfo): Address =
        Address(
            title = info.title,
            reference = info.reference,
            subtitle = info.subtitle,
            description = info.description,
            footer = info.footer,
            note = info.note,
            label = info.label,
            code = info.code,
            hint = info.hint,
            hint2 = info.hint2,
            token = info.token,
            date = info.date,
        )

    /** Field for field; the result has no items. */
    fun toModel(address: Address): CheckoutInfo =
        CheckoutInfo(
            title = address.title,
            reference = address.reference,
            subtitle = address.subtitle,
            description = address.description,
            footer = address.footer,
            note = address.note,
            label = address.label,
            code = address.code,
            hint = address.hint,
            hint2 = address.hint2,
            token = address.token,
            date = address.date,
        )
}
