/*
 * Draws a bottom navigation bar from a fixed list of Caption entries. It marks the entry whose tab
 * equals selectedTab and reports taps through onTabSelected, while the caller keeps the selection
 * state. The icon and the accessibility label both read Result2.value as a nullable Int count.
 * Only entries with badgeLabels react to that count: they show a numeric badge on the icon and add
 * a pluralized phrase to the spoken label. The visible label text is always the plain title.
 */
package navigation2

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.data2.Tab
import app.result.Result2
import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.toScaledSp

/**
 * Bottom navigation bar composable for main navigation
 */
@Composable
fun BottomNavigation(
    result: Result2,
    selectedTab: Tab,
    modifier: Modifier = Modifier,
    onTabSelected: (Tab) -> Unit
) {
    // The list is rebuilt on every recomposition, and its order sets the left-to-right order of
    // the items.
    val navItems = getNavItems()

    NavigationBar(
        modifier = modifier.testTag(StringLookup.get(46298)),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp
    ) {
        navItems.forEach { navItem ->
            val isSelected = selectedTab == navItem.tab
            // Selection changes only typography and colors here, so the selected item's highlight
            // depends on this and the colors passed below.
            val labelStyle = if (isSelected) {
                AppTheme.typography.labelSelected
            } else {
                AppTheme.typography.labelUnselected
            }

            // The click lambda is remembered with onTabSelected and navItem as keys, so the same
            // instance is reused until the callback or the item changes.
            NavigationBarItem(
                selected = isSelected,
                onClick = remember(onTabSelected, navItem) { { onTabSelected(navItem.tab) } },
                icon = { renderNavItemIcon(navItem, result) },
                modifier = Modifier.testTag(StringLookup.get(18235) + navItem.tab),
                label = {
                    val label = getNavItemLabel(navItem, result)
                    Text(
                        text = stringResource(navItem.titleRes),
                        modifier = Modifier.semantics { contentDescription = label },
                        color = if (isSelected) {
                            ThemeColors.onPrimaryColor
                        } else {
                            ThemeColors.onPrimaryAlpha70
                        },
                        style = labelStyle.copy(fontSize = labelStyle.fontSize.toScaledSp()),
                    )
                },
                alwaysShowLabel = true,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = ThemeColors.onPrimaryColor,
                    indicatorColor = ThemeColors.onPrimaryAlpha10,
                    unselectedIconColor = ThemeColors.onPrimaryAlpha70
                )
            )
        }
    }
}

@Composable
private fun NavItemIcon(navItem: Caption, result: Result2) {
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(navItem.iconRes),
            contentDescription = null,
        )
    }

    // A null count or a count of zero or less falls through to the plain icon. For example, a
    // count of 3 gives the FEED entry a badge reading "3", while ACCOUNT_OVERVIEW, which has no
    // badgeLabels, stays plain.
    val count = result.value as Int?
    // Show the badge only for items with badge labels and when count > 0
    if (navItem.badgeLabels != null && count != null && count > 0) {
        BadgedBox(
            badge = {
                Badge(
                    containerColor = MaterialTheme.colorScheme.secondary
                ) {
                    Text(
                        text = count.toString(),
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = AppDimensions.textSize13.toScaledSp()
                    )
                }
            }
        ) { icon() }
    } else {
        icon()
    }
}


/**
 * Exposes the private NavItemIcon to the rest of the module without changing its behavior.
 */
@Composable
internal fun renderNavItemIcon(navItem: Caption, result: Result2) {
    NavItemIcon(navItem = navItem, result = result)
}

/**
 * Only the FEED entry sets badgeLabels, so it is the only item that can show a badge or a
 * count-based label.
 */
internal fun getNavItems(): List<Caption> =
        listOf(
            Caption(
                tab = Tab.ACCOUNT_OVERVIEW,
                titleRes = StringIds3.ACCOUNT,
                iconRes = DrawableIds.FINANCE_ICON),
            Caption(
                tab = Tab.IMPACT_FEED,
                titleRes = StringIds3.SCORE,
                iconRes = DrawableIds.ACHIEVEMENTS_ICON),
            Caption(
                tab = Tab.FEED,
                titleRes = StringIds3.NEWS,
                iconRes = DrawableIds.GENERAL_NEWS_ICON,
                badgeLabels = Caption.Plural(
                    singleRes = StringIds3.NEW,
                    pluralRes = StringIds3.MULTIPLE_NEW
                )
            ),
            Caption(
                tab = Tab.MORE,
                titleRes = StringIds3.MORE,
                iconRes = DrawableIds.BOOKMARKED_ICON)
        )

@Composable
private fun buildNavItemLabel(navItem: Caption, result: Result2): String {
    // A null value is treated as 0, which leads to the no-badge branch below.
    val count = result.value as Int? ?: 0

    // Show badge text with pluralization
    val plural = if (count > 0) navItem.badgeLabels else null
    // With a count of 1, the singular resource is used without a format argument. With a count of
    // 5, the plural resource is formatted with 5 as its argument.
    val badgeText = if (plural != null) {
        if (count == 1) {
            stringResource(plural.singleRes)
        } else {
            stringResource(plural.pluralRes, count)
        }
    } else {
        null
    }

    // The combined label is the title, then a separator string from StringLookup, then the badge
    // text. It is used only as the content description of the visible title Text, so screen
    // readers announce the count while the screen shows only the title.
    return if (badgeText == null) {
        // No badge - just use the base label
        stringResource(navItem.titleRes)
    } else {
        // Badge present - include it in label for screen readers
        stringResource(navItem.titleRes) + StringLookup.get(46301) + badgeText
    }
}

/**
 * Gets the navigation label with badge count for accessibility
 */
@Composable
internal fun getNavItemLabel(navItem: Caption, result: Result2): String =
    buildNavItemLabel(navItem = navItem, result = result)
