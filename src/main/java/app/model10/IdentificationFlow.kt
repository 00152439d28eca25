package app.model10

/** The identification flow as RequestClient sends it: the same values the requests' identificationFlow holds. */
typealias IdentificationFlow = StringValue2
