/*
 * Lets an existing setting item be edited: it records a tracking event for each save or reload and
 * passes the action on to the listener. Closing goes straight to the listener without tracking.
 */
package accountform

import androidx.lifecycle.ViewModel
import app.settings6.SettingItem
import app.tracking2.AddressBookDetailsScreen

class AccountEditViewModel(
    val accountData: SettingItem,
    private val listener: AccountEditListener
) : ViewModel() {

    /**
     * True only when the item is neither required nor visible; for example, required = false and
     * visible = true gives false.
     */
    val isEditable = !(accountData.required || accountData.visible)

    fun saveAccount(account: SettingItem) {
        // The tracking call runs before the listener, so a listener that fails still leaves the
        // tap recorded.
        AddressBookDetailsScreen.trackEditTap()

        listener.onSaved(account)
    }

    fun refresh() {
        AddressBookDetailsScreen.trackTransferTap()

        listener.reload()
    }

    fun cancelEdit() = listener.onClose()

    interface AccountEditListener {
        fun onSaved(account: SettingItem)
        fun reload()
        fun onClose()
    }
}
