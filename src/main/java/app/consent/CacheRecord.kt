package app.consent

import accounts.AccountType
import app.dialog.DialogState

/**
 * The state of a task flow as the server reports it: a step to show, a wait, a rejection or the
 * end of the flow. Sealed, so a when over it lists these cases without an else branch.
 */
sealed class CacheRecord {
    /**
     * An open step showing [action], with the flow's [progress] and the kind of account it is for.
     */
    data class ActionUiState(
        val action: Screen,
        val progress: DialogState?,
        val accountKind: AccountType,
    ) : CacheRecord(), StepUiState {
        /** The screen of this step; the same as [action]. */
        val screen: Screen get() = action

        /** The screen of this step, as the form screens read it; the same as [action]. */
        val reference: Screen get() = action

        /** The flow's progress; the same as [progress]. */
        val pair: DialogState? get() = progress

        /** The flow's progress shown in the top bar; the same as [progress]. */
        val header: DialogState? get() = progress

        /** The flow's progress that the top bar shows in place of a title; the same as [progress]. */
        val title: DialogState? get() = progress

        /** The flow's progress; the same as [progress]. */
        val label: DialogState? get() = progress

        /** The flow's progress that the form screens show in the top bar; the same as [progress]. */
        val helpPage: DialogState? get() = progress

        /** The screen of this step; the same as [action]. */
        val section: Screen get() = action

        /** The screen of this step, as the contact form reads it; the same as [action]. */
        val step: Screen get() = action

        /** The screen of this step; the same as [action]. */
        val value: Screen get() = action

        override val state: Screen get() = action

        fun currentScreen(): Screen = action

        fun current(): Screen = action

        fun screen(): Screen = action

        fun content(): Screen = action

        /** The screen of this step, the product the requirements screen reads; the same as [action]. */
        val product: Screen get() = action

        /** The screen of this step, in the property form the detail screen reads; the same as [action]. */
        val content: Screen get() = action
    }

    /**
     * The flow waits on the server: [mainMessage] heads the page and [accessCodePrompt] says what
     * is being waited on.
     */
    data class SessionInfo(
        val mainMessage: String,
        val accessCodePrompt: ChoicePrompt,
    ) : CacheRecord(), PageInfo {
        override val title: String get() = mainMessage

        /** What is being waited on; the same as [accessCodePrompt]. */
        val prompt: ChoicePrompt get() = accessCodePrompt
    }

    /**
     * The flow moves on past the task list, to the page that shows [message].
     */
    open class Forward(override val message: String) : CacheRecord(), Presenter

    /** The server rejected the task with [message]. */
    class Rejected(message: String) : Forward(message)

    /** The flow is left: nothing more to do. */
    data object Backward : CacheRecord()

    /** The state of a step: the screen it shows. */
    interface StepUiState {
        val state: Screen
    }

    /** A page with a title. */
    interface PageInfo {
        val title: String
    }

    /** A state that presents a message. */
    interface Presenter {
        val message: String
    }

    companion object {
        /** An idle task: nothing to do, the same as [Backward]. */
        val Empty: CacheRecord get() = Backward
    }
}
