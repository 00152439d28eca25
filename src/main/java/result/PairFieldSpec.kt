package result

/** A failed image result; its drawable is the error drawable, if any. */
interface PairFieldSpec : ActionButton
