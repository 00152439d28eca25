/*
 * Collects the activity navigator's user flow, and collectLatest cancels the running
 * BankingUpdateLambda handling whenever a newer value arrives.
 */
package app.strings

import com.obtavex.mobile.android.ui.BankingActivity
import kotlinx.coroutines.flow.collectLatest

class ActivityFlowCollector(
    private val activity: BankingActivity
) {

    suspend fun collect() {
        activity.navigator
            .user
            .collectLatest(BankingUpdateLambda(activity))
    }
}
