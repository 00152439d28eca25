package app.annotation

import app.domain.ItemRef
import app.finance.CurrencyAmount
import java.time.LocalDate

/**
 * One row of a detail list: a header ([TagAnnotation]), a titled value ([AnnotationItem]) or a row
 * no holder binds ([NullAnnotation]). [app.content.ContentFormatter] turns the [Tag] and [Value]
 * into display text.
 */
sealed class Annotation2 {

    /** A header row showing the title [tag]. */
    data class TagAnnotation(val tag: Tag) : Annotation2()

    /** A row showing [value] under the title [label], in the text appearance [kind]. */
    data class AnnotationItem(val label: Tag, val value: Value, val kind: Int) : Annotation2() {
        /** The same as [label], under the name the row holders read. */
        val tag: Tag get() = label

        /** The same as [kind], under the name the row holders read. */
        val index: Int get() = kind
    }

    /** A row that no holder binds. */
    object NullAnnotation : Annotation2()

    /** A row's title. */
    sealed class Tag {
        /** A title held as the string resource [index]. */
        data class MapTag(val index: Int) : Tag()

        /** A title held as its [text]. */
        data class StringTag(val text: String) : Tag()

        companion object {
            /** A title held as the string resource [field]: a [MapTag]. */
            fun IndexTag(field: Int): Tag = MapTag(field)
        }
    }

    /** A row's value. */
    sealed class Value {
        /** An amount with its label. */
        data class AmountValue(val reference: CurrencyAmount, val label: String) : Value()

        /** An amount. */
        data class RefValue(val value: CurrencyAmount) : Value() {
            /** The same as [value], under the name the formatter reads. */
            val reference: CurrencyAmount get() = value
        }

        /** A date. */
        data class DateValue(val value: LocalDate?) : Value() {
            /** The same as [value], under the name the formatter reads. */
            val date: LocalDate? get() = value
        }

        /** A date put into the string resource [template]. */
        data class DateTemplateValue(val template: Int, val date: LocalDate?) : Value()

        /** A percentage, held as text. */
        data class TextValue(val text: String) : Value()

        /** An item reference. */
        data class ObjectValue(val value: ItemRef) : Value() {
            /** The same as [value], under the name the formatter reads. */
            val payload: ItemRef get() = value
        }

        /** A number. */
        data class NumberValue(val number: Double) : Value()

        /** Text shown as it is. */
        data class StringValue(val text: String) : Value()
    }
}
