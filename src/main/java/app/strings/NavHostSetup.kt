/*
 * Used as a NavHostController callback, it passes each controller, with the stored activity, to
 * BankingActivity.initNavigation; invoke and attachNavController do the same thing.
 */
package app.strings

import androidx.navigation.NavHostController

import com.obtavex.mobile.android.ui.BankingActivity

class NavHostSetup(
    private val activity: BankingActivity
) : (NavHostController) -> Unit {
    fun attachNavController(navController: NavHostController) {
        BankingActivity.initNavigation(activity, navController)
    }

    override fun invoke(navController: NavHostController) {
        attachNavController(navController)
    }
}
