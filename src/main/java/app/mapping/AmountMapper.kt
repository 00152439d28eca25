package app.mapping

/** [conversion.AmountMapper] under the name the payment sources import. */
typealias AmountMapper = conversion.AmountMapper
