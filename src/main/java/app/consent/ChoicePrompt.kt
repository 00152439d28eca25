package app.consent

/**
 * What a waiting task shows while the server works: a plain text, a text with a subtitle or a
 * list of steps with their status.
 */
sealed class ChoicePrompt {
    /** A waiting page with its main [text]. */
    data class Simple(override val text: String?) : ChoicePrompt(), TextPrompt

    /** A waiting page with a [subtitle]. */
    data class WithSubtitle(val subtitle: String?) : ChoicePrompt(), Prompt

    /** A waiting page listing [steps] in order. */
    data class Steps(val steps: List<Step>) : ChoicePrompt(), Prompt {
        /** The steps; the same as [steps]. */
        val choices: List<Step> get() = steps

        enum class StepStatus { COMPLETED, IN_PROGRESS, NOT_YET_STARTED }

        enum class StepAction { SEND_NEW_ACCESS_CODE }
    }

    /**
     * One step of [Steps]: its [status], its [labelText] and, when the user can act on it, the
     * [action] with its [actionButtonText].
     */
    data class Step(
        val status: Steps.StepStatus,
        val labelText: String,
        val action: Steps.StepAction?,
        val actionButtonText: String?,
    ) {
        val text: String get() = labelText
        val buttonTarget: Steps.StepAction? get() = action
        val buttonLabel: String? get() = actionButtonText
    }

    /** A prompt that keeps the task waiting. */
    interface Prompt

    /** A prompt that shows a text. */
    interface TextPrompt : Prompt {
        val text: String?
    }

    /** The user acted on a step: [kind] says how. */
    data class Event(val kind: Steps.StepAction)

    /** The actions a step offers. */
    object Action {
        /** The kinds of step action, as [Steps.StepAction] values. */
        object Kind {
            val SEND_NEW_ACCESS_CODE = Steps.StepAction.SEND_NEW_ACCESS_CODE
        }
    }
}
