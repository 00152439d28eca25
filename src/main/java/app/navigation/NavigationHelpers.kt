package app.navigation

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.banking.session.ScreenNode
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.DialogFactory
import app.navigation13.InflaterUtils
import app.navigation13.findBackStackEntry as findBackStackEntryOf
import app.navigation13.navigateTo as navigateToOf
import app.navigation13.observeSavedStateResult as observeSavedStateResultOf
import app.navigation13.setNavigationIcon as setNavigationIconOf

/*
 * The helpers of app.navigation13 under the package name some fragments import them from.
 */

fun LayoutInflater.inflateWithTheme(activity: Activity?, themeId: Int): LayoutInflater =
    InflaterUtils.inflateWithTheme(this, activity, themeId)

/** Same as [inflateWithTheme]. */
fun LayoutInflater.inflateWithAppTheme(activity: Activity?, themeId: Int): LayoutInflater =
    InflaterUtils.inflateWithTheme(this, activity, themeId)

/** Same as [inflateWithTheme]. */
fun LayoutInflater.getInflaterWithCustomTheme(activity: Activity?, themeId: Int): LayoutInflater =
    InflaterUtils.inflateWithTheme(this, activity, themeId)

fun Toolbar.setNavigationIcon(showBackIcon: Boolean) = setNavigationIconOf(showBackIcon)

fun NavBackStackEntry.observeSavedStateResult(
    key: String,
    lifecycleOwner: LifecycleOwner,
    onResult: (savedStateHandle: SavedStateHandle) -> Unit,
) = observeSavedStateResultOf(key, lifecycleOwner, onResult)

fun NavController.navigateTo(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateToOf(screenNode, route, args)

fun NavController.findBackStackEntry(route: NavRoute): NavBackStackEntry? = findBackStackEntryOf(route)

/**
 * A confirm dialog titled [title] showing [message]; [callback] gets whether it was confirmed.
 */
fun Context.createConfirmDialogOrDefault(
    theme: Int,
    title: String?,
    callback: ((confirmed: Boolean) -> Unit)?,
    message: String,
    allowCancel: Boolean = true,
): AlertDialog = DialogFactory.createConfirmDialog(this, theme, message, callback, title, cancellable = allowCancel)
