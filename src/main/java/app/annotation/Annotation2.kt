package app.annotation

import androidx.annotation.StringRes
import app.domain.ItemRef
import app.finance.CurrencyAmount
import java.time.LocalDate

/**
 * One row of a detail list: a header ([TagAnnotation]), a titled value ([AnnotationItem]) or an
 * action row ([NullAnnotation]). ContentFormatter turns each [Tag] and [Value] into text.
 */
sealed class Annotation2 {

    /** A row's title: a string resource ([MapTag]) or ready text ([StringTag]). */
    sealed class Tag {
        data class MapTag(@StringRes val index: Int) : Tag()
        data class StringTag(val text: String) : Tag()
    }

    /** A row's value, one subtype per way of formatting it. */
    sealed class Value {
        data class AmountValue(val reference: CurrencyAmount, val label: String) : Value()
        data class RefValue(val reference: CurrencyAmount) : Value()
        data class DateValue(val date: LocalDate?) : Value()
        data class DateTemplateValue(@StringRes val template: Int, val date: LocalDate?) : Value()
        data class TextValue(val text: String) : Value()
        data class ObjectValue(val payload: ItemRef) : Value()
        data class NumberValue(val number: Double) : Value()
        data class StringValue(val text: String) : Value()

        /** The string resource [field] formatted with the number [version], as [AnnotationRow.Value.RangeValue]. */
        data class RangeValue(@StringRes val field: Int, val version: Int) : Value()
    }

    data class TagAnnotation(val tag: Tag) : Annotation2()

    /** [index] is the text appearance the row's value is drawn with. */
    data class AnnotationItem(val tag: Tag, val value: Value, val index: Int) : Annotation2()

    object NullAnnotation : Annotation2()
}
