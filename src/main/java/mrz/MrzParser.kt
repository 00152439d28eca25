package mrz

/** Reads the fields of one machine-readable zone layout. */
interface MrzParser {
    /** The record read from the zone's text. */
    fun parse(): RecordBase
}
