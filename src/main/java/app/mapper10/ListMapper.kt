package app.mapper10

import app.billing.BookingDetail
import app.billing.ItemsWithMeta
import app.model10.Basket

object ListMapper {
    fun toList(list: Basket): ItemsWithMeta {
        // Cards map one to one and keep their order, so an empty list gives empty items.
        val bookings = list.cards.map {
            CardMapper2.mapCard(
                it
            )
        }
        val name = CardMapper.toCard(list.product)
        return ItemsWithMeta(
            // Each card's booking is paired with the product's detail, as AccountMapper pairs one.
            items = bookings.map { BookingDetail(booking = it, detail = name) },
            meta = name
        )
    }
}
