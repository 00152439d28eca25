/*
 * Shows a navigation graph drawn with Compose inside a dialog window, and refreshes the session's
 * last-interaction time whenever the user touches or, with accessibility on, hovers over it. The
 * theme comes from a serialized route in the arguments and is applied in onCreate. onCreateDialog
 * then builds a dialog that records input and hands back presses to the presenter. onCreateView
 * restores that presenter from the activity and arguments, and closes the dialog if none can be
 * restored. When the nav host reports its controller, the controller gets a lifecycle-bound
 * destination observer and is passed to the presenter, which then syncs its back stack.
 */
package app.dialog3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import app.banking.session.LocalNavigator
import app.banking.session.NestedNavigator
import app.binding.adapters.AccountNavHost
import app.nav8.NavGraphs
import app.navigation.backpress.NavEntryState
import app.navigation13.WindowStyleUtils
import app.reporting.DestinationListenerObserver
import app.strings.LayoutIds3
import app.strings.SessionManager
import app.theme.AppThemeDefault
import app.ui.util.LocalActivity
import com.obtavex.mobile.android.ui.BankingActivity
import app.strings.bk_2
import kotlinx.serialization.json.Json

class ComposeDialogFragment : AppCompatDialogFragment() {

    /**
     * Decoded once, on first use, from a JSON string stored under the route class's simple name; a
     * missing entry throws IllegalArgumentException.
     */
    private val args: NavGraphs.Route.SettingsRoute.ThemeRoute by lazy {
        requireArguments().getString(NavGraphs.Route.SettingsRoute.ThemeRoute::class.simpleName)
            ?.let { Json.decodeFromString<NavGraphs.Route.SettingsRoute.ThemeRoute>(it) }
            ?: throw IllegalArgumentException(bk_2.a(52257) + NavGraphs.Route.SettingsRoute.ThemeRoute::class.simpleName)
    }

    /**
     * Assigned only in onCreateView when restore succeeds, so a back press before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: NestedNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must happen before onCreateDialog, whose `theme` value is the one set here.
        setStyle(STYLE_NO_TITLE, args.themeResourceId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireContext(), theme) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                when (ev.action) {
                    // Only ACTION_DOWN counts, so one gesture refreshes the time once, not on
                    // every move event.
                    MotionEvent.ACTION_DOWN -> SessionManager.sharedInstance.updateLastInteraction()
                }
                return super.dispatchTouchEvent(ev)
            }

            override fun onBackPressed() {
                // super is not called, so back never closes the dialog directly; the presenter
                // decides what happens.
                presenter.handleBackPress()
            }

            override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
                val accessibilityManager = activity?.getSystemService(bk_2.a(52273)) as AccessibilityManager
                when (ev.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        // Hover enter counts as interaction only while accessibility is enabled.
                        if (accessibilityManager.isEnabled) {
                            SessionManager.sharedInstance.updateLastInteraction()
                        }
                    }
                }
                return super.dispatchGenericMotionEvent(ev)
            }
        }
        dialog.window?.attributes?.let {
            it.windowAnimations = LayoutIds3.Z
        }
        activity?.let { currentActivity ->
            dialog.window?.let {
                WindowStyleUtils.applyWindowStyle(currentActivity, it)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A null result means no navigator could be rebuilt from this state.
        NestedNavigator.restore(
            activity as NavEntryState,
            arguments
        )?.let {
            this.presenter = it
            return ComposeView(requireContext()).apply {
                setContent {
                    CompositionLocalProvider(
                        LocalActivity provides requireActivity() as BankingActivity,
                        LocalNavigator provides (requireActivity() as BankingActivity).coordinator
                    ) {
                        AppThemeDefault {
                            AccountNavHost(
                                manager = childFragmentManager,
                                screen = presenter,
                                null,
                                onControllerReady = { bindNavController(it) },
                            )
                        }
                    }
                }
            }
        } ?: run {
            // With no presenter there is nothing to render, so the dialog closes and an empty view
            // is returned.
            dismiss()
            return View(requireContext())
        }
    }

    private fun bindNavController(navController: NavController) {
        lifecycle.addObserver(
            DestinationListenerObserver(
                navController = navController,
            )
        )
        // The controller is attached first so that the back-stack sync works on it.
        presenter.attachNavController(navController)
        presenter.syncBackStack()
    }
}
