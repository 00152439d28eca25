package app.consent2

import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.endpoint.Endpoints
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow5.getUri
import app.flow9.resolveAgainst
import app.strings.StringIds
import app.strings.StringLookup
import webview.TermsNavigator

/**
 * Shows the service terms page to a user without an active registration. Leaving the page
 * dismisses this node, after which the controller goes on to the sign-up flow.
 */
class ContentNavigator : ScreenNode(), FileChooserDelegate.ExitCallback {

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        val activity = getActivity()
        // The same terms page that the login flow opens, resolved against the primary endpoint.
        val terms = FileChooserDelegate(
            activity = activity,
            uri = activity.getUri(StringIds.serviceTermsUrl, StringLookup.lookup(49491))
                .resolveAgainst(Endpoints.instance.primaryUri),
            dialogConfig = DialogConfig.StandardDialogConfig(),
            exitCallback = this,
            navigator = TermsNavigator
        )
        addChild(NestedNavigator.create(terms))
    }

    override fun onExit() {
        detach()
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        // Once the page has closed, this node has nothing left to show.
        if (isAttached && children.isEmpty()) detach()
    }
}
