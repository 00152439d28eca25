package app.model10

/** An account of an [AccountOverview], as SummaryFlows maps it through mapping14.AccountMapper.toAccount: an [EntityModel]. */
typealias PairFieldSpec = EntityModel
