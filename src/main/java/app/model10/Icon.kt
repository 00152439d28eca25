package app.model10

/** An icon name, as the icon fields of [EntityModel] and [SavingsCard] hold it; ActionMapper reads its value. */
typealias Icon = LinkType
