package accountformat

import banking.ValueInfo

/** The value's text for its row: the [ValueInfo.amount] when set, else the [ValueInfo.text]. */
fun ValueInfo.format(): String = amount ?: text.orEmpty()
