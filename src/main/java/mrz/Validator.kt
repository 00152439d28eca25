package mrz

/** Checks a parsed record and lists the rules it breaks; an empty list means it is valid. */
interface Validator {
    fun validate(record: RecordBase): List<Any>
}
