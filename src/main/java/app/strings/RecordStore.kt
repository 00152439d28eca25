package app.strings

/** Records read by position, such as the package names whose signatures are watched. */
interface RecordStore {
    /** The number of records. */
    fun recordCount(): Int

    /** The record at [index], from 0 to [recordCount] - 1. */
    fun getRecord(index: Int): String
}
