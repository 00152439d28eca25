/*
 * Starts an external intent for the activity and tells a PopupController how it went. launch looks
 * up the activities that can handle the intent. With none it calls reset. With one it starts that
 * activity directly and calls open. With more it wraps the intent in a chooser and sends it
 * through the activity-result launcher. onCreate must run before any launch, because it sets up
 * the lateinit resultLauncher and the receiver; onDestroy unregisters that receiver. After open,
 * the hasReturned flag makes the next onResume call close once.
 */
package app.browser2

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.strings.StringLookup

open class ExternalIntentLauncher(private val activity: AppCompatActivity) : DefaultLifecycleObserver {

    companion object {
        /**
         * Forwards the registered callback's result to the instance method, which is open so a
         * subclass can override it.
         */
        private fun handleResult(launcher: ExternalIntentLauncher, result: ActivityResult) {
            launcher.onActivityResult(result)
        }
    }

    /**
     * Set to true right after open(), and cleared by the next onResume. This means close() runs at
     * most once per return to the activity.
     */
    private var hasReturned = false
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Controller of the latest launch; launchWithListener sets it to null, so later chooser
     * broadcasts and resumes no longer reach an older controller.
     */
    private var callback: PopupController? = null
    private var receiver: ChooserResultReceiver? = null
    private var resultListener: ((ActivityResult) -> Unit)? = null

    private fun createChooserIntent(intent: Intent, title: String): Intent {
        val callbackIntent = Intent(StringLookup.a(13274))
        // API 31 and up requires a mutability flag, and the chooser needs a mutable PendingIntent
        // to fill in the picked component. On 34 and up, a mutable PendingIntent with an implicit
        // intent also needs FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT.
        val flags = when {
            Build.VERSION.SDK_INT >= 34 -> PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE or
                PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
            Build.VERSION.SDK_INT >= 31 -> PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every chooser and
        // updates it in place.
        val pendingIntent = PendingIntent.getBroadcast(activity, 0, callbackIntent, flags)
        return Intent.createChooser(intent, title, pendingIntent.intentSender)
    }

    open fun onActivityResult(result: ActivityResult) {
        // A result other than RESULT_OK, such as a cancelled chooser, makes the controller
        // dismiss. The listener still receives every result.
        if (result.resultCode != Activity.RESULT_OK) {
            callback?.dismiss()
        }
        resultListener?.invoke(result)
    }

    fun launch(intent: Intent, chooserTitleRes: Int, popupController: PopupController) {

        // Clears any listener left by launchWithListener, so it will not receive this launch's
        // result.
        resultListener = null // clear previous launch

        callback = popupController

        val resolveInfo = if (Build.VERSION.SDK_INT >= 33) {
            activity.packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(65536L))
        } else {
            activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }

        // For example, two matching apps open the chooser, while exactly one starts directly and
        // opens the popup right away.
        when (resolveInfo.size) {
            0 -> popupController.reset()
            1 -> {
                activity.startActivity(intent)
                popupController.open()
                hasReturned = true
            }
            else -> {
                val chooserTitle = activity.getString(chooserTitleRes)
                val chooser = createChooserIntent(intent, chooserTitle)
                launchIntent(chooser)
            }
        }
    }

    fun launchWithListener(intent: Intent, listener: (ActivityResult) -> Unit) {

        callback = null // clear previous launch

        resultListener = listener
        launchIntent(intent)
    }

    /**
     * Throws UninitializedPropertyAccessException if it is called before onCreate has set
     * resultLauncher.
     */
    open fun launchIntent(intent: Intent) = resultLauncher.launch(intent)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        receiver = ChooserResultReceiver()
        // Registered on every API level because onDestroy always unregisters. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, IntentFilter(StringLookup.a(13287)), Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(receiver, IntentFilter(StringLookup.a(13287)))
        }
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why this happens in onCreate.
        resultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(this, result)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (hasReturned) {
            hasReturned = false
            callback?.close()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Relies on onCreate having set and registered the receiver.
        activity.unregisterReceiver(receiver)
        super.onDestroy(owner)
    }

    /**
     * These overrides only delegate to the default implementations.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    inner class ChooserResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only a broadcast with this action and extra counts as a pick; it opens the popup and
            // arms close() for the next resume.
            if (intent?.action == StringLookup.a(7493) && intent.hasExtra(StringLookup.a(7494))) {
                callback?.open()
                hasReturned = true
            }
        }
    }
}
