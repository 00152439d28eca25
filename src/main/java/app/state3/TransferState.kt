/*
 * Holds the state of a two-sided form, where the left and right sides each pair a FormField with a
 * BooleanSetting, plus an ItemState flow, a Registration mode and a swapped flag. The defaults
 * give both sides looked-up text, empty RuleLists and disabled settings, while the secondary
 * constructor seeds each side from a DateFilter.
 */
package app.state3

import app.approval.DateFilter
import app.approval.Registration
import app.button.ItemState
import app.form4.BooleanSetting
import app.form4.FormField
import app.strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import matching.RuleList

/**
 * flow is a var, so it can be reassigned after construction; it starts as DISABLED.
 */
data class TransferState(
    val leftConfig: FormField = FormField(
        existingTextState = MutableStateFlow(StringLookup.lookup(40915)),
        filters = RuleList()
    ),
    val leftStatus: BooleanSetting = BooleanSetting(value = null, enabled = MutableStateFlow(false)),
    val rightConfig: FormField = FormField(
        existingTextState = MutableStateFlow(StringLookup.lookup(40915)),
        filters = RuleList()
    ),
    val rightStatus: BooleanSetting = BooleanSetting(value = null, enabled = MutableStateFlow(false)),
    var flow: StateFlow<ItemState> = MutableStateFlow(ItemState.DISABLED),
    val mode: Registration.Mode = Registration.Mode.JOINT,
    val swapped: Boolean = false
) {
    /**
     * The left side reads filter.note and the right side reads filter.tag. A missing value (or a
     * null filter) falls back to lookup 40917 and enables that side's setting; for example, note
     * "x" with tag null leaves the left side disabled and the right side enabled.
     */
    constructor(filter: DateFilter?, mode: Registration.Mode) : this(
        leftConfig = FormField(
            initialValue = filter?.note ?: StringLookup.lookup(40917),
            filters = RuleList()
        ),
        leftStatus = BooleanSetting(value = null, enabled = MutableStateFlow(filter?.note == null)),
        rightConfig = FormField(
            initialValue = filter?.tag ?: StringLookup.lookup(40917),
            filters = RuleList()
        ),
        rightStatus = BooleanSetting(value = null, enabled = MutableStateFlow(filter?.tag == null)),
        mode = mode
    )
}
