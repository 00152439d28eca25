/*
 * A confirmation screen model. Its confirm action navigates back first and then reports a close to
 * the onboarding no-action wait screen, while the info action only reports an info click to that
 * screen.
 */
package app.viewmodels

import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.onboarding.OnboardingWaitNoActionScreen
import app.screens.BaseScreen
import app.strings.bk_2

class ConfirmationScreen(
    val navigator: ConfirmationNavigator,
    redirectUriBuilder: RedirectUriBuilder,
    val session: CacheRecord.SessionInfo,
) : BaseScreen(navigator, redirectUriBuilder) {
    override val screenName: String = bk_2.a(36153)

    fun onInfo() {
        OnboardingWaitNoActionScreen.instance.onInfoClicked()
    }

    fun onConfirm() {
        navigator.goBack()
        OnboardingWaitNoActionScreen.instance.onCloseClicked()
    }

    interface ConfirmationNavigator : BaseScreen.BaseHost {
        fun goBack()
    }
}
