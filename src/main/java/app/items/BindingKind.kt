package app.items

import app.form4.FormField

/** Whether an item binding shows one field or a pair of fields. */
sealed class BindingKind(private val primary: FormField) {

    /** The first field, shown by both kinds. */
    fun primaryField(): FormField = primary

    class SingleKind(primary: FormField) : BindingKind(primary)

    class PairKind(primary: FormField, private val secondary: FormField) : BindingKind(primary) {
        /** The second field of the pair. */
        fun secondaryField(): FormField = secondary
    }
}
