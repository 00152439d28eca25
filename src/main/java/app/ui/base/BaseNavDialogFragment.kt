package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.navigation.NavController
import app.ui.navigation.NavigableFragment
import app.strings.SessionManager
import app.strings.StringLookup

/**
 * Base dialog fragment that holds a NavController and its own back press dispatcher.
 */
abstract class BaseNavDialogFragment : AppCompatDialogFragment(), NavigableFragment {

    /**
     * NavController of this dialog's navigation scope.
     */
    override var navController: NavController? = null

    /**
     * Back press dispatcher of this dialog, consulted before the activity's one.
     */
    override var onBackPressedDispatcher: androidx.activity.OnBackPressedDispatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, which runs before onCreateDialog, so onBackPressed sees this
        // dispatcher once the dialog exists.
        this@BaseNavDialogFragment.onBackPressedDispatcher =
            androidx.activity.OnBackPressedDispatcher()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        /**
         * Records a user interaction when a hover enters while accessibility is enabled.
         */
        override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
            val am =
                this@BaseNavDialogFragment.activity?.getSystemService(
                    StringLookup.get(10273),
                ) as AccessibilityManager
            // Only hover-enter counts, and only while accessibility is enabled. Other generic
            // motion events pass through without updating the session.
            if (am.isEnabled && event.action == MotionEvent.ACTION_HOVER_ENTER) {
                SessionManager.instance.updateLastInteraction()
            }
            // Recording never consumes the event; default dispatch always follows.
            return super.dispatchGenericMotionEvent(event)
        }

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            // Only ACTION_DOWN records, so a whole gesture updates the session once instead of on
            // every move.
            if (event.action == MotionEvent.ACTION_DOWN) {
                SessionManager.instance.updateLastInteraction()
            }
            return super.dispatchTouchEvent(event)
        }

        // super.onBackPressed is never called, so back does not dismiss the dialog by itself. With
        // no enabled dialog callbacks and no activity, the press is dropped.
        override fun onBackPressed() {
            // Dispatch back press to Dialog-scoped onBackPressedDispatcher for nested navigation
            if (this@BaseNavDialogFragment.onBackPressedDispatcher?.hasEnabledCallbacks() == true) {
                this@BaseNavDialogFragment.onBackPressedDispatcher?.onBackPressed()
            } else {
                // If no dialog-scoped callbacks, fall back to activity-scoped dispatcher
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }.apply {
        // Style the dialog window for the host activity
        window?.let { window ->
            activity?.let { hostActivity ->
                app.navigation13.WindowStyleUtils
                    .applyWindowStyle(hostActivity, window)
            }
        }
    }
}
