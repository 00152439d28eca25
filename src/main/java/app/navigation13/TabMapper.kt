/*
 * Maps navigation destinations to bottom tabs and builds the more-menu destination. Only four
 * destination kinds have a tab. The more menu carries a menu option that depends on a feature
 * check against FeatureRegistry.
 */
package app.navigation13

import app.data2.Destination
import app.data2.Tab
import app.domain2.FeatureRegistry

object TabMapper {

    fun toTabType(destination: Destination): Tab? {
        // Any other destination yields null, meaning it has no tab.
        return when (destination) {
            is Destination.Idle -> Tab.ACCOUNT_OVERVIEW
            is Destination.Settings2 -> Tab.IMPACT_FEED
            is Destination.Message2 -> Tab.FEED
            is Destination.MoreMenu -> Tab.MORE
            else -> null
        }
    }

    // The chat option is only set when private chat is allowed
    fun createMoreDestination(logout: Destination.Logout): Destination.MoreMenu {
        // Otherwise the item holds null, so no option is passed to the menu.
        val moreMenuItem = Destination.MoreMenuDestination.MoreMenuItem(
            if (PrivateChatFeatures.isPrivateChatAllowed(FeatureRegistry)) Destination.MenuOption.MenuOptionNone else null
        )
        return Destination.MoreMenu(moreMenuItem)
    }
}
