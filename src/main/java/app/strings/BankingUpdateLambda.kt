package app.strings

import com.obtavex.mobile.android.ui.BankingActivity
import app.result.Result2

class BankingUpdateLambda(private val activity: BankingActivity) : suspend (Result2) -> Unit {
    /**
     * Hands the token to the activity's static forwarding method.
     */
    override suspend fun invoke(token: Result2) {
        BankingActivity.forwardDecryptedNotification(activity, token)
    }
}
