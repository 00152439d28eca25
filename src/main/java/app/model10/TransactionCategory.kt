package app.model10

/** A transaction's category, as mapPaymentType reads it from [Transaction2.transactionCategory]. */
typealias TransactionCategory = ContentKind
