package app.domain

import app.finance.KeyValuePair

/** The content of an online Group order, (before submission). */
data class Basket(val account: KeyValuePair?, val label: String, val items: List<*>)
