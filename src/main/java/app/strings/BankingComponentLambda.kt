/*
 * Supplies an ExternalIntentLauncher for the banking activity. Each invoke asks
 * ExternalIntentLauncherFactory.create, so this class keeps no launcher of its own.
 */
package app.strings

import app.browser2.ExternalIntentLauncher
import app.browser2.ExternalIntentLauncherFactory
import com.obtavex.mobile.android.ui.BankingActivity

class BankingComponentLambda(
    private val activity: BankingActivity
) : () -> ExternalIntentLauncher {

    override fun invoke(): ExternalIntentLauncher {
        return ExternalIntentLauncherFactory.create(activity)
    }
}
