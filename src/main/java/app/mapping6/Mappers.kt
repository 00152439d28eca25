package app.mapping6

import app.flow.RejectionAction
import app.model10.ConfirmationDialog
import app.model10.LabelValue
import app.strings.StringLookup

/**
 * Translates a dialog [ConfirmationDialog.RejectionAction] to the [RejectionAction] the flow performs.
 * Any other action is rejected with an [IllegalArgumentException].
 */
fun toFlowAction(action: ConfirmationDialog.RejectionAction): RejectionAction = when (action) {
    is ConfirmationDialog.RejectionAction.PresetActionFirst -> RejectionAction.EXIT_FLOW
    is ConfirmationDialog.RejectionAction.PresetActionSecond -> RejectionAction.SUBMIT_REJECTION
    else -> throw IllegalArgumentException(StringLookup.get(49104) + action)
}

/**
 * Plain projection from [LabelValue] to [Pair].
 */
fun toPair(labelValue: LabelValue): Pair<String, String> = Pair(labelValue.label, labelValue.value)
