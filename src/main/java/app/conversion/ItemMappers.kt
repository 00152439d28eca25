package app.conversion

import app.challenge.Challenge
import app.mapping13.mapItem
import app.model10.InvoiceItem

/** This item as mapping13's [mapItem] maps it, in the extension form mapping14's AccountMapper calls. */
fun InvoiceItem.toItem(): Challenge = mapItem(this)
