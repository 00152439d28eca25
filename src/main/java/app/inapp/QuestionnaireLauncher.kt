/*
 * Screen node that, once attached to a navigation host, adds exactly one child chosen by the
 * device's API level. On newer devices the child is an in-app message host wrapped in a nested
 * navigator. On older ones it is a child flow screen built from the URLs and config. Dismissing
 * that child also dismisses this node.
 */
package app.inapp

import android.app.Activity
import android.os.Build
import app.alert.SettingsItem
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.consent2.ChildFlowScreen
import app.links.LinkDataSource

/**
 * Constructor values split by path: activity, screen, session, sessionId and sessionTag reach only
 * the in-app host, while url, fallbackUrl and config reach only the older child flow.
 */
class QuestionnaireLauncher(
    private val activity: Activity,
    private val screen: InAppMessageHost.CloseListener,
    private val session: LinkDataSource,
    private val sessionId: String?,
    private val sessionTag: String?,
    private val url: String,
    private val fallbackUrl: String,
    private val config: SettingsItem? = null
) : ScreenNode() {
    /**
     * Whatever child closes, this node closes too, because attach only ever adds one child.
     */
    override fun onChildDismissed(listener: ScreenNode) {
        super.onChildDismissed(listener)
        dismiss()
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // The in-app host needs API 24; older devices get the plain child flow
        if (Build.VERSION.SDK_INT >= 24) {
            addChild(
                NestedNavigator.create(
                    InAppMessageHost(
                        activity = activity,
                        parentScreen = this,
                        closeListener = screen,
                        linkDataSource = session,
                        key = sessionId,
                        source = sessionTag
                    )
                )
            )
        } else {
            addChild(
                ChildFlowScreen(
                    url = url,
                    fallbackUrl = fallbackUrl,
                    config = config
                )
            )
        }
    }
}
