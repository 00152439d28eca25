/*
 * A screen model that passes user actions to the onboarding wait roadmap singleton and to a host
 * navigation callback. Its constructor also holds a session, a nullable string state flow and a
 * repository for the view to use.
 */
package app.viewmodels

import app.consent.CacheRecord
import app.consent.ChoicePrompt
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.onboarding.OnboardingWaitRoadmapScreen
import app.result.Result2
import app.screens.BaseScreen
import app.strings.bk_2
import kotlinx.coroutines.flow.StateFlow

class AccessCodeScreen(
    val navigator: NavigationCallback,
    redirectUriBuilder: RedirectUriBuilder,
    val session: CacheRecord.SessionInfo,
    val state: StateFlow<String?>,
    val repo: Instruction,
) : BaseScreen(navigator, redirectUriBuilder) {
    override val screenName: String = bk_2.a(36118)

    fun onInfo() {
        OnboardingWaitRoadmapScreen.instance.onInfoClicked()
    }

    fun onShown() {
        // The close is reported to the roadmap screen before the host is asked to show the form.
        OnboardingWaitRoadmapScreen.instance.onCloseClicked()
        navigator.showForm()
    }

    fun handleEvent(event: ChoicePrompt.Event) {
        // Only the request for a new access code is handled, and the host does the resend; every
        // other event kind is ignored.
        when (event.kind) {
            ChoicePrompt.Action.Kind.SEND_NEW_ACCESS_CODE ->
                navigator.resendAccessCode()
            else -> Unit
        }
    }

    interface NavigationCallback : BaseScreen.BaseHost {
        fun showForm()
        fun resendAccessCode()
    }
}
