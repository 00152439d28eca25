/*
 * Presents a single confirm action. confirmDelete attaches this presenter to the view through the
 * attach listener and then sends a continue click. Unlike the sibling presenters, this one has no
 * navigate method, and its view contract carries an attach listener instead of a destroy listener.
 */
package app.onboarding2

import app.dialog5.RedirectUriBuilder
import app.ui6.ViewModelAttachListener
import analytics.screen.RegistrationScreenTracker
import app.strings.bk_2
import screen.BaseScreen

class DeleteConfirmPresenter(
    override val view: DeleteConfirmView,
    resourceProvider: RedirectUriBuilder,
) : BaseScreen(view, resourceProvider) {

    override val title = bk_2.a(49611)

    public override fun screenTitle(): String = title

    public override fun host(): DeleteConfirmView = view

    public override fun onInfoClicked() {
        RegistrationScreenTracker.instance.sendInfoClick()
    }

    fun confirmDelete() {
        view.onAttach(this)
        RegistrationScreenTracker.instance.sendContinueClick()
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(DeleteConfirmPresenter::class.java, 433)
        }
    }

    /**
     * Adds no methods of its own; the view needs only the base host contract and the attach
     * callback.
     */
    interface DeleteConfirmView : BaseScreen.BaseHost, ViewModelAttachListener
}
