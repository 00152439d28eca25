/*
 * Renders the banking activity's content with the activity and its coordinator supplied as
 * composition locals. Any composable inside BankingActivityContent can then read localActivity and
 * localNavigator without being passed them.
 */
package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.banking.session.localNavigator
import app.ui.util.localActivity
import com.obtavex.mobile.android.ui.BankingActivity

class BankingContentLambda(
    private val activity: BankingActivity
) {

    @Composable
    fun renderContent() {
        // The locals reach only the content inside this block, so BankingActivityContent must be
        // rendered here and not beside it.
        CompositionLocalProvider(
            localActivity provides activity,
            localNavigator provides activity.coordinator
        ) {
            BankingActivityContent(activity).renderContent()
        }
    }
}
