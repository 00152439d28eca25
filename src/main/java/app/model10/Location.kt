package app.model10

/** The location of an [IdentificationRequest], as KeyFetcher builds it with LocationMapper.toCoordinates. */
typealias Location = Coordinates
