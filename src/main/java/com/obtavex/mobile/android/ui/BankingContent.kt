package com.obtavex.mobile.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import app.banking.session.localNavigator
import app.binding.adapters.AccountNavHost
import app.theme.AppThemeDefault
import app.ui.util.localActivity

/**
 * Content of [BankingActivity]: the app's navigation host, with the activity and its coordinator
 * provided to the screens below. [onNavControllerCreated] receives the host's controller once it
 * exists.
 */
@Composable
fun BankingContent(
    activity: BankingActivity,
    onNavControllerCreated: (NavHostController) -> Unit
) {
    CompositionLocalProvider(
        localActivity provides activity,
        localNavigator provides activity.coordinator
    ) {
        AppThemeDefault {
            AccountNavHost(
                manager = activity.supportFragmentManager,
                screen = activity.coordinator,
                caption = null,
                onControllerReady = onNavControllerCreated
            )
        }
    }
}
