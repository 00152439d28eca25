package routing

import com.obtavex.mobile.android.ui.BankingActivity

/**
 * Routes destinations inside the activity that hosts it.
 */
interface Router {
    fun getHostActivity(): BankingActivity
}
