package app.annotation

import androidx.annotation.StringRes
import app.domain.Instruction

/**
 * One row of the buy flow's overview list: a header ([TagAnnotation]) or a titled value
 * ([AnnotationItem]), as [Annotation2] has them for the detail lists.
 */
sealed class AnnotationRow {

    /** A row's title: a string resource ([IndexTag]) or ready text ([TextTag]). */
    sealed class Tag {
        data class IndexTag(@StringRes val field: Int) : Tag()
        data class TextTag(val text: String?) : Tag()
    }

    /** A row's value. */
    sealed class Value {
        /** The string resource [field] formatted with the number [version]. */
        data class RangeValue(@StringRes val field: Int, val version: Int) : Value()

        /** One condition of an instruction, formatted as the sell page's sections format it. */
        data class ConditionValue(val condition: Instruction.Condition) : Value()
    }

    data class TagAnnotation(val tag: Tag) : AnnotationRow()

    data class AnnotationItem(val tag: Tag, val value: Value) : AnnotationRow()
}
