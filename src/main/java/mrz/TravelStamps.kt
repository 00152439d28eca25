package mrz

/** A visa entry of a [TravelRecord], as the text read for it; readers upper-case it. */
typealias Visa = String

/** A border stamp of a [TravelRecord], as the text read for it; readers upper-case it. */
typealias Stamp = String
