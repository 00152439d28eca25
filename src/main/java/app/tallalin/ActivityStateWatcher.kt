/*
 * Watches per-request "loaded" flags and reacts when a request is not loaded yet. startObserving
 * starts the password task whenever its flag reads false. observeSignIn reports true right away
 * for a loaded request. Otherwise it shows a progress dialog and follows the auth flow until a
 * success or an error message arrives. All work runs in one coroutine scope, which defaults to the
 * activity's lifecycle scope, so collection stops when the activity is destroyed.
 */
package app.tallalin

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.auth5.AuthFlowSource
import app.auth5.SignInRequest
import app.auth5.TaskFlowSource
import app.auth5.TaskRunner
import app.logging.Logging
import app.navigation13.DialogFactory
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.bk_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ActivityStateWatcher(
    private val activity: ComponentActivity,
    scope: CoroutineScope? = null,
    private val stateSource: TaskFlowSource = TaskFlowSource(activity),
    private val actionHandler: AuthFlowSource = AuthFlowSource(activity),
    private val dataSource: TaskRunner = TaskRunner(activity)
) {
    // Falls back to the activity's lifecycle scope when no scope is given
    private val scope: CoroutineScope by lazy { scope ?: activity.lifecycleScope }
    /**
     * Errors from the state flow are swallowed, so a failure just ends observation without any
     * notice.
     */
    fun startObserving() {
        scope.launch {
            stateSource.observeRequest(SignInRequest.PasswordRequest)
                .catch { _ -> }
                .collect { isLoaded ->
                    if (!isLoaded) {
                        // Runs again on every false emission, not only the first one.
                        dataSource.runTask(SignInRequest.PasswordRequest)
                    }
                }
        }
    }

    /**
     * onResult can fire more than once, because each loaded emission and each finished auth
     * outcome calls it.
     */
    fun observeSignIn(
        request: SignInRequest,
        onResult: (Boolean) -> Unit
    ) {
        scope.launch {
            // catch only handles failures upstream of it in observeRequest; exceptions thrown
            // inside the collect block are not caught here.
            stateSource.observeRequest(request)
                .catch { e ->
                    Logging.AppLog.rootTree.error(bk_2.a(3643) + e.message)
                    DialogFactory.createConfirmDialog(
                        context = activity,
                        theme = LayoutIds3.dialogTitle,
                        message = activity.getString(StringIds.loadError),
                        callback = { onResult(false) },
                        positiveButtonText = activity.getString(StringIds.accept)
                    )
                }
                .collect { isLoaded ->
                    if (isLoaded) {
                        onResult(true)
                    } else {
                        // A new progress dialog is created for each false emission.
                        val progressDialog = DialogFactory.createProgressDialog(
                            context = activity,
                            theme = LayoutIds3.dialogTitle,
                            dialogTheme = LayoutIds3.progressLayout,
                            message = activity.getString(StringIds.loading)
                        )
                        // This suspends the outer collect until the auth flow completes, so later
                        // state emissions wait.
                        actionHandler.observeAuthRequest(request).collectLatest { result ->
                            when {
                                result.success -> {
                                    progressDialog.dismiss()
                                    onResult(true)
                                }
                                // A result with no success and no message leaves the progress
                                // dialog open until the next result.
                                !result.message.isNullOrEmpty() -> {
                                    progressDialog.dismiss()
                                    DialogFactory.createConfirmDialog(
                                        context = activity,
                                        theme = LayoutIds3.dialogTitle,
                                        message = activity.getString(StringIds.loadError),
                                        callback = { onResult(false) },
                                        positiveButtonText = activity.getString(StringIds.accept)
                                    )
                                }
                            }


                        }
                    }
                }
        }
    }

}
