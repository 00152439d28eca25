package app.error.state

import androidx.lifecycle.ViewModel
import app.alert.SettingsItem

/**
 * The view model of the error-state screen: [title] and [message] as given, with [config] as the
 * optional header item. Retry hands the screen back to [navigation].
 */
class ErrorStateSource(
    private val navigation: ErrorNavigation,
    private val title: String,
    private val message: String,
    private val config: SettingsItem?,
) : ViewModel() {

    /** What the error screen's host does when the screen is left. */
    interface ErrorNavigation {
        fun onDismiss()
    }

    fun title(): String = title

    fun message(): String = message

    fun headerItem(): SettingsItem? = config

    fun onRetry() {
        navigation.onDismiss()
    }
}
