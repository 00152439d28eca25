/*
 * Combines session state, the session's enabled features and two registry flags into private chat
 * checks.
 */
package app.navigation13

import app.domain2.AppFeature
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.strings.SessionManager

object PrivateChatFeatures {

    fun isPrivateChatEnabled(registry: FeatureRegistry): Boolean {
        return SessionManager.instance.hasActiveUserSession() && hasPrivateChatFeature(registry)
    }

    fun hasPrivateChatFeature(registry: FeatureRegistry): Boolean {
        return SessionManager.instance.enabledFeatures.contains(AppFeature.PRIVATE_CHAT) && hasPrivateChatPermission(registry)
    }

    private fun hasPrivateChatPermission(registry: FeatureRegistry): Boolean {
        return registry.evaluate(ProductFeature.CHAT) && registry.evaluate(DebugFeature.PRIVATE_CHAT)
    }

    fun isPrivateChatAllowed(registry: FeatureRegistry): Boolean {
        // Without an active session only the two registry flags decide and the session feature
        // list is not consulted; with a session every check must pass.
        return isPrivateChatEnabled(registry) || (!SessionManager.instance.hasActiveUserSession() && hasPrivateChatPermission(registry))
    }
}
