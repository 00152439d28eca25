package app.rationale

import app.banking.session.ResultHolder
import app.data2.Destination
import app.host.BackCallbackHost
import app.instruction.Instruction
import app.logging.AppLog
import app.navigation13.createConfirmDialog
import app.strings.LayoutIds
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarAction

/**
 * Puts a labelled toolbar button titled from dialogStyle.titleRes in place of the default back action.
 */
class PermissionRationalePresenter(
    private val showRationale: Boolean,
    private val dialogStyle: DialogStyle
) : BasePresenter(
    ToolbarAction.LabelledButton(
        buttonLabel = dialogStyle.titleRes
    )
) {

    /**
     * Leaving this screen always asks for confirmation first instead of closing at once.
     */
    override fun onExit() {
        showDialog()
    }

    private fun showDialog() {
        val activity = view.activity
        // Only a confirmed answer acts. Any other answer leaves the screen open and sets no
        // result.
        activity.createConfirmDialog(
            LayoutIds.confirmDialog,
            activity.getString(dialogStyle.positiveRes),
            { confirmed ->
                if (confirmed) {
                    // The confirm button leads to the decline path when the rationale is shown,
                    // and to the continue path otherwise.
                    if (showRationale) {
                        onDecline()
                    } else {
                        onContinue()
                    }
                }
            },
            activity.getString(dialogStyle.messageRes),
            activity.getString(dialogStyle.negativeRes),
            activity.getString(dialogStyle.neutralRes),
            negativeButtonVisible = true
        )
    }

    /**
     * Child dialogs are closed before the result is set. If the view holds no result, a warning is
     * logged and the view still closes.
     */
    private fun onContinue() {
        dismissDialogs()
        (view as? ResultHolder)?.setPendingResult(Destination.Idle)
            ?: AppLog.rootTree.warn(StringLookup.get(43779))
        view.detach()
    }

    private fun onDecline() {
        // The result is delivered only once the host activity has handled the back action
        (view.activity as BackCallbackHost).doOnBack {
            dismissDialogs()
            (view as? ResultHolder)?.setPendingResult(Destination.BiometricPrompt2())
                ?: AppLog.rootTree.warn(StringLookup.get(23696))
            view.detach()
        }
    }

    /** The dialog settings the hosts start from. */
    object Config {
        /** The default dialog style. */
        fun defaults(): DialogStyle = DialogStyle.DEFAULT_STYLE
    }

    data class DialogStyle(
        val titleRes: Int,
        val messageRes: Int,
        val positiveRes: Int,
        val negativeRes: Int,
        val neutralRes: Int
    ) {
        companion object {
            val DEFAULT_STYLE = DialogStyle(
                StringIds.defaultTitle,
                StringIds.defaultMessage,
                StringIds.defaultPositive,
                StringIds.defaultNegative,
                StringIds.defaultNeutral
            )
            val ALERT_STYLE = DialogStyle(
                StringIds.alertTitle,
                StringIds.alertMessage,
                StringIds.alertPositive,
                StringIds.alertNegative,
                StringIds.alertNeutral
            )
            /** [DEFAULT_STYLE], as the flow hosts name it. */
            val defaultStyle: DialogStyle get() = DEFAULT_STYLE

            /** [DEFAULT_STYLE], as the flow hosts name it. */
            fun defaultStyle(): DialogStyle = DEFAULT_STYLE

            /** [DEFAULT_STYLE], as the screen view-model factory names it. */
            val default: DialogStyle get() = DEFAULT_STYLE

            /** [ALERT_STYLE], as the scanner names it. */
            val alertStyle: DialogStyle get() = ALERT_STYLE

            /** [styleFor], as the flow hosts name it. */
            fun forInstruction(instruction: Instruction): DialogStyle = styleFor(instruction)

            /** [styleFor], as the navigation host delegate names it. */
            fun from(instruction: Instruction): DialogStyle = styleFor(instruction)

            /**
             * Private, so it is reachable only through styleFor.
             */
            private val WARNING_STYLE = DialogStyle(
                StringIds.warningTitle,
                StringIds.warningMessage,
                StringIds.warningPositive,
                StringIds.warningNegative,
                StringIds.warningNeutral
            )

            /**
             * The when has no else, so a new Instruction case stops compilation until it is mapped
             * here. SyncInstruction has no style and throws.
             */
            fun styleFor(instruction: Instruction): DialogStyle =
                when (instruction) {
                    Instruction.ResetInstruction,
                    Instruction.ClearInstruction -> DEFAULT_STYLE

                    Instruction.RefreshInstruction,
                    is Instruction.LoggedInInstruction -> WARNING_STYLE

                    Instruction.SyncInstruction -> throw IllegalArgumentException(StringLookup.get(12925))
                }
        }
    }
}
