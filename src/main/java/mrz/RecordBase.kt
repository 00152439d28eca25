package mrz

/**
 * Base class for record classes such as [TravelRecord].
 */
sealed class RecordBase
