package app.annotation

import app.domain.Allocation
import app.domain.Instruction

/** Turns the nested item lists of an order or a beneficiary into the flat rows a screen lists. */
object AnnotationMapper {
    /**
     * Every item of [items], with nested lists flattened in order, as
     * [app.items.collectAllItems] gives them; null items have no row and are left out.
     */
    fun collectAllItems(items: List<*>): List<Any> = app.items.collectAllItems(items).filterNotNull()

    /**
     * The rows of [allocations], in order: for each allocation a header with its title, then one
     * row per instruction, titled with its symbol and valued with its condition. These are the
     * sections the sell page draws from the same groups; null legs give the header alone.
     */
    fun toAnnotationsList(allocations: List<Allocation>): List<AnnotationRow> =
        allocations.flatMap { allocation ->
            listOf(AnnotationRow.TagAnnotation(AnnotationRow.Tag.TextTag(allocation.currency))) +
                allocation.legs.orEmpty().map { instruction ->
                    AnnotationRow.AnnotationItem(
                        tag = AnnotationRow.Tag.TextTag(instruction.symbol),
                        value = AnnotationRow.Value.ConditionValue(instruction.condition),
                    )
                }
        }
}

/** [AnnotationMapper.toAnnotationsList] as an extension, as the view models call it. */
fun List<Allocation>.toAnnotationsList(): List<AnnotationRow> = AnnotationMapper.toAnnotationsList(this)

/**
 * These rows as the detail list's rows ([Annotation2]) that ItemAdapter draws, in order. A condition
 * becomes the [Annotation2.Value] that ContentFormatter formats the way it formats that condition
 * (formatItem and formatSection agree case by case); a null title becomes an empty one.
 * [textAppearance] is the text appearance of every value row.
 */
fun List<AnnotationRow>.toDetailRows(textAppearance: Int): List<Annotation2> = map { row ->
    when (row) {
        is AnnotationRow.TagAnnotation -> Annotation2.TagAnnotation(row.tag.toDetailTag())
        is AnnotationRow.AnnotationItem -> Annotation2.AnnotationItem(row.tag.toDetailTag(), row.value.toDetailValue(), textAppearance)
    }
}

private fun AnnotationRow.Tag.toDetailTag(): Annotation2.Tag = when (this) {
    is AnnotationRow.Tag.IndexTag -> Annotation2.Tag.MapTag(field)
    is AnnotationRow.Tag.TextTag -> Annotation2.Tag.StringTag(text.orEmpty())
}

private fun AnnotationRow.Value.toDetailValue(): Annotation2.Value = when (this) {
    is AnnotationRow.Value.RangeValue -> Annotation2.Value.RangeValue(field, version)
    is AnnotationRow.Value.ConditionValue -> when (val c = condition) {
        is Instruction.Condition.ScopedCondition -> Annotation2.Value.AmountValue(c.instrument, c.note)
        is Instruction.Condition.ProductCondition -> Annotation2.Value.RefValue(c.instrument)
        is Instruction.Condition.DateCondition -> Annotation2.Value.DateValue(c.date)
        is Instruction.Condition.LabelCondition -> Annotation2.Value.TextValue(c.label)
        is Instruction.Condition.AmountCondition -> Annotation2.Value.NumberValue(c.amount)
        is Instruction.Condition.ReferenceCondition -> Annotation2.Value.StringValue(c.reference)
    }
}
