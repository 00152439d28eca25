/*
 * Renders a new BankingActivityScreen for the held activity inside the wrapper that
 * ScaffoldContent.render provides.
 */
package app.strings

import androidx.compose.runtime.Composable

import com.obtavex.mobile.android.ui.BankingActivity

import ui.ScaffoldContent

class BankingActivityContent(
    private val activity: BankingActivity
) {
    @Composable
    fun renderContent() {
        val activity = activity
        ScaffoldContent.render {
            BankingActivityScreen(activity).renderContent()
        }
    }
}
