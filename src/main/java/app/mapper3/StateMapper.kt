/*
 * Converts waiting-screen DTOs into ChoicePrompt models for ResultMapper. mapState picks the
 * prompt shape from the screen type: plain main text, a list of steps built from roadmap items, or
 * a subtitle. Each step maps through mapStep, which turns the DTO status into a StepStatus and an
 * optional action type into a step action. Unknown step statuses throw IllegalArgumentException,
 * and a step list with no roadmap items throws NullPointerException.
 */
package app.mapper3

import app.consent.ChoicePrompt
import app.consent.ChoicePrompt.Simple
import app.consent.ChoicePrompt.Step
import app.consent.ChoicePrompt.Steps
import app.consent.ChoicePrompt.Steps.StepAction
import app.consent.ChoicePrompt.Steps.StepAction.SEND_NEW_ACCESS_CODE
import app.consent.ChoicePrompt.Steps.StepStatus
import app.consent.ChoicePrompt.Steps.StepStatus.COMPLETED
import app.consent.ChoicePrompt.Steps.StepStatus.IN_PROGRESS
import app.consent.ChoicePrompt.Steps.StepStatus.NOT_YET_STARTED
import app.consent.ChoicePrompt.WithSubtitle
import app.model10.PromptMessage
import app.model10.PromptMessage.ActionType
import app.model10.PromptMessage.Status as Status2
import app.model10.WaitingScreen
import app.model10.WaitingDetails.WaitingScreenType
import app.strings.StringLookup

internal object StateMapper {
    fun mapState(dto: WaitingScreen): ChoicePrompt =
        when (dto.type) {
            WaitingScreenType.PresetTypeFirst -> Simple(dto.mainText)
            // The !! means this type requires roadmapItems; each item becomes one Step, keeping
            // its order.
            WaitingScreenType.PresetTypeSecond -> Steps(dto.roadmapItems!!.map(StateMapper::mapStep))
            // The third preset and any custom type share the subtitle layout.
            WaitingScreenType.PresetTypeThird,
            is WaitingScreenType.CustomWaitingScreenType -> WithSubtitle(dto.subtitleText)
        }

    fun mapStep(dto: PromptMessage): Step {
        return Step(
            status = mapStatus(dto.status),
            labelText = dto.labelText,
            action = dto.actionType?.let(StateMapper::mapAccessCodeAction),
            actionButtonText = dto.actionButtonText
        )
    }

    /**
     * Only NoAction yields SEND_NEW_ACCESS_CODE; any other action type gives null, so that step
     * has no action.
     */
    private fun mapAccessCodeAction(action: ActionType): StepAction? {
        return if (action == ActionType.NoAction) SEND_NEW_ACCESS_CODE else null
    }

    /**
     * The else branch throws with looked-up text followed by the status, so a step with any other
     * status fails the whole mapping.
     */
    private fun mapStatus(status: Status2): StepStatus {
        return when (status) {
            Status2.StatusFirst -> COMPLETED
            Status2.StatusSecond -> IN_PROGRESS
            Status2.StatusThird -> NOT_YET_STARTED
            else -> throw IllegalArgumentException(
                StringLookup.get(
                    43883
                ) + status
            )
        }
    }
}
