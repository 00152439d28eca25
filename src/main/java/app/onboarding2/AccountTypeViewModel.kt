/*
 * Decides what happens after the user picks an account type, using the methods AccountLists
 * reports for that type. onContinue branches on how many methods exist: with none it shows the
 * type's info message, with one it selects that method directly, and with several it asks the view
 * to list them. selectOption forwards a chosen method and records it with
 * RegistrationMethodSelectionTracker. Unlike the presenters here it extends ViewModel directly, so
 * it keeps resourceProvider itself to build the message.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import app.dialog5.RedirectUriBuilder
import app.registration.tracking.RegistrationMethodSelectionTracker
import app.ui6.ViewModelDestroyListener
import auth.AccountLists
import auth.AccountType
import auth.AuthMethod
import app.strings.bk_2
import option.OptionHost
import screen.BaseScreen

class AccountTypeViewModel(
    private val view: AccountTypeView,
    val accountType: AccountType,
    private val repository: AccountLists,
    private val resourceProvider: RedirectUriBuilder,
) : ViewModel() {

    /**
     * Read once at construction, so later repository changes are not seen here; optionsFor, by
     * contrast, queries the repository on every access.
     */
    val availableOptions: List<AuthMethod> = repository.methodsFor(accountType)

    val optionsFor: List<AuthMethod> get() = repository.primaryMethodsFor(accountType)

    /**
     * A when expression with no else branch must cover every AccountType constant, so adding a
     * constant requires a new branch here.
     */
    private val title = when (accountType) {
        AccountType.PERSONAL_ACCOUNTS_ONLY -> bk_2.a(48398)
        AccountType.JUNIOR -> bk_2.a(48397)
        AccountType.BUSINESS -> bk_2.a(48396)
    }

    /**
     * Example: methods [DIGIPASS] selects DIGIPASS at once, and [DIGIPASS, APP_BINDING] shows the
     * list; both of these paths record clickAlternativeMethod, while an empty list records
     * clickAlternativeInfo.
     */
    fun onContinue() {
        if (availableOptions.isEmpty()) {
            view.setMessage(resourceProvider.buildUri(title))
            RegistrationMethodSelectionTracker.instance.clickAlternativeInfo()
        } else {
            if (availableOptions.size == 1) {
                view.selectMethod(availableOptions.first())
            } else {
                view.showMultipleOptions()
            }
            RegistrationMethodSelectionTracker.instance.clickAlternativeMethod()
        }
    }

    fun showTitle() {
        view.setMessage(resourceProvider.buildUri(title))
        RegistrationMethodSelectionTracker.instance.clickInfo()
    }

    /**
     * A method without a branch below is still passed to the view but is not tracked.
     */
    fun selectOption(method: AuthMethod) {
        view.selectMethod(method)
        when (method) {
            AuthMethod.APP_BINDING -> RegistrationMethodSelectionTracker.instance.clickAppBinding()
            AuthMethod.APP_TO_APP_BINDING -> RegistrationMethodSelectionTracker.instance.clickAppToApp()
            AuthMethod.PARENT_TO_JUNIOR_BINDING -> RegistrationMethodSelectionTracker.instance.clickParentJunior()
            AuthMethod.DIGIPASS -> RegistrationMethodSelectionTracker.instance.clickDigipass()
            AuthMethod.USERNAME_PASSWORD -> RegistrationMethodSelectionTracker.instance.clickUsernamePassword()
            else -> Unit
        }
    }

    fun isSupported(): Boolean = repository.isEnabled()

    fun navigate() {
        view.onViewModelDestroyed(this)
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(AccountTypeViewModel::class.java, 593)
        }
    }

    interface AccountTypeView : BaseScreen.BaseHost, ViewModelDestroyListener, OptionHost {
        fun showMultipleOptions()
    }
}
