package routing

import com.obtavex.mobile.android.ui.BankingActivity

/**
 * Routes destinations inside the activity that hosts it. The sign-in and contact flows that the
 * controller passes itself to reach it as an [app.router.Router].
 */
interface Router : app.router.Router {
    fun getHostActivity(): BankingActivity
}
