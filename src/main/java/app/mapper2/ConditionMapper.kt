/*
 * Turns an Entry into an Instruction by choosing one Condition variant from which optional fields
 * are set. It also turns a Section3 into an Allocation by mapping each of its items the same way.
 */
package app.mapper2

import app.domain.Allocation
import app.domain.Instruction
import app.model10.Entry
import app.model10.Section3
import app.strings.StringLookup
import converters.toCurrencyAmount
import converters.toDoubleValue
import converters.toResource
import converters.toText

internal object ConditionMapper {
    fun mapCondition(entry: Entry): Instruction {
        // The branches are tried in order, so amount wins over everything else. If both amount and
        // percentage are set, the result is ScopedCondition. Date and quantity are used only when
        // both of those are null. For example, an entry with a percentage and a date becomes a
        // LabelCondition, and its date is dropped.
        val condition = when {
            // Product-based monetary condition
            entry.amount != null && entry.percentage != null -> {
                Instruction.Condition.ScopedCondition(
                    instrument = entry.amount!!.toCurrencyAmount(),
                    note = entry.percentage!!.toText()
                )
            }

            // Pure monetary product condition
            entry.amount != null -> {
                Instruction.Condition.ProductCondition(
                    instrument = entry.amount!!.toCurrencyAmount()
                )
            }

            // Percentage label condition
            entry.percentage != null -> {
                Instruction.Condition.LabelCondition(
                    label = entry.percentage!!.toText()
                )
            }

            // Date-based condition
            entry.date != null -> {
                Instruction.Condition.DateCondition(
                    date = entry.date!!
                )
            }

            // Quantity-based amount condition
            entry.quantity != null -> {
                Instruction.Condition.AmountCondition(
                    amount = entry.quantity!!.toDoubleValue()
                )
            }

            // Reference-only condition
            else -> {
                // This is reached only when amount, percentage, date and quantity are all null. It
                // uses entry.string, or the looked-up text when that is null.
                Instruction.Condition.ReferenceCondition(
                    reference = entry.string ?: StringLookup.lookup(29833)
                )
            }
        }

        return Instruction(
            symbol = entry.label,
            condition = condition,
            venue = entry.explanation?.toResource()
        )
    }

    /**
     * Legs keep the order of section.items, and each one goes through mapCondition.
     */
    fun mapConditionGroup(section: Section3): Allocation = Allocation(
        legs = section.items.map { mapCondition(it) },
        currency = section.label,
        details = section.explanation?.toResource()
    )
}
