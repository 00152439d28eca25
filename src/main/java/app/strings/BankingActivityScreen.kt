package app.strings

import androidx.compose.runtime.Composable
import app.binding.adapters.AccountNavHost
import com.obtavex.mobile.android.ui.BankingActivity

/**
 * Screen content of [BankingActivity]: the account navigation host on the activity's fragment
 * manager and coordinator, whose controller goes to the activity through [NavHostSetup].
 */
class BankingActivityScreen(
    private val activity: BankingActivity
) {
    @Composable
    fun renderContent() {
        AccountNavHost(
            manager = activity.supportFragmentManager,
            screen = activity.coordinator,
            caption = null,
            onControllerReady = NavHostSetup(activity)
        )
    }
}
