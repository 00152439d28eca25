package app.annotation

import app.domain.Allocation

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
