package app.domain

/** The kind of holding, as the fund previews name it: [DocumentType]. */
typealias DocType = DocumentType
