/*
 * Renders one permission screen in two variants, chosen by showRationale: a request variant with a
 * single button, and a rationale variant with a grant button and a retry button. permissionRoute
 * only forwards ChoiceViewModel method references and its shouldShowRationale() result into
 * permissionDialog. permissionDialog registers a launcher whose boolean result is routed to
 * onPermissionGranted or onPermissionDenied. The rationale grant button sets a local flag that the
 * next resume consumes to call onGranted. requestPermission checks the current grant status first
 * and only launches the system request when the permission is not yet held.
 */
package app.permission.ui2

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import app.button.ActionButtons
import app.button.ItemState
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.layout2.LayoutComponents
import app.permission.ChoiceViewModel
import app.icons.SpacerSizes
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.content.FlowRow
import app.ui.effects.LifecycleEffects
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * Permission request or rationale screen.
 */
internal object PermissionScreen {

    /** Binds [permissionDialog] to the [ChoiceViewModel]. */
    @Composable
    fun permissionRoute(
        vm: ChoiceViewModel,
        modifier: Modifier,
    ) {
        // showRationale is read from the view model each time this route recomposes; the callbacks
        // are bound method references, so the dialog never touches the view model directly.
        permissionDialog(
            onGranted = vm::onGranted,
            onRetry = vm::onRetry,
            onPermissionGranted = vm::onPermissionGranted,
            onPermissionDenied = vm::onPermissionDenied,
            onRationaleGrant = vm::onRationaleGrant,
            showRationale = vm.shouldShowRationale(),
            modifier = modifier,
        )
    }

    /**
     * Permission request or rationale flow. [onGranted] runs when the permission is already held,
     * or on resume after the rationale grant button was pressed.
     */
    @Composable
    fun permissionDialog(
        onGranted: () -> Unit,
        onRetry: () -> Unit,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        onRationaleGrant: () -> Unit,
        showRationale: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // In inspection mode no launcher is registered, so permissionLauncher is null and
        // requestPermission's safe-call launch does nothing there.
        val isInPreview = LocalInspectionMode.current
        val context = LocalContext.current
        val permissionLauncher =
            if (isInPreview) {
                null
            } else {
                // The RequestPermission contract takes a permission name and reports a Boolean.
                // True goes to onPermissionGranted and false goes to onPermissionDenied, which is
                // separate from onGranted.
                rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    if (isGranted) {
                        onPermissionGranted()
                    } else {
                        onPermissionDenied()
                    }
                }
            }

        // Held with remember, so the flag survives recomposition but not recreation of the
        // composition.
        var waitingForGrantResult by remember { mutableStateOf(false) }
        // Only onResume is observed. This is how a grant made after leaving the screen through
        // onRationaleGrant is noticed.
        LifecycleEffects.lifecycleEffect(
            onResume = {
                if (waitingForGrantResult) {
                    // The flag is cleared before onGranted is called, so each grant press yields
                    // at most one onGranted. For example, press grant (flag true), then resume
                    // (flag false, onGranted runs), then resume again (nothing happens).
                    waitingForGrantResult = false
                    onGranted()
                }
            },
        )

        // Tag strings come from StringLookup.decode with numeric ids; the same pattern is used for
        // every tag below.
        AppScaffold(
            modifier = modifier.testTag(
                StringLookup.decode(3978),
            ),
        ) { innerPadding ->
            LayoutComponents.ResponsiveContainer(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier =
                        Modifier
                            .padding(
                                start = AppDimensions.sizeDp12,
                                top = AppDimensions.sizeDp16,
                                end = AppDimensions.sizeDp12,
                                bottom = AppDimensions.sizeDp32,
                            ).verticalScroll(rememberScrollState()),
                ) {
                    SpacerSizes.spacer1()
                    // Both the title and the message pick their string id from showRationale, so
                    // the two variants differ only in text and buttons.
                    Text(
                        text =
                            stringResource(
                                if (showRationale) StringIds2.rationaleTitle else StringIds2.requestTitle,
                            ),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.titleStyle(),
                    )
                    Text(
                        text =
                            stringResource(
                                if (showRationale) StringIds2.rationaleMessage else StringIds2.requestMessage,
                            ),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.bodyStyle(),
                        modifier =
                            Modifier.padding(
                                start = AppDimensions.sizeDp32,
                                top = AppDimensions.sizeDp24,
                                end = AppDimensions.sizeDp32,
                                bottom = AppDimensions.sizeDp0,
                            ),
                    )
                    SpacerSizes.spacer1()
                    // Declared outside the if, so both variants share one remembered state. It
                    // starts ENABLED, each grant or request click sets it to LOADING, and that
                    // value persists if showRationale flips.
                    val grantState = remember { mutableStateOf(ItemState.ENABLED) }
                    // Rationale variant: the grant and retry buttons sit in a FlowRow, each at
                    // LargeFullWidth.
                    if (showRationale) {
                        FlowRow {
                            // The click first sets waitingForGrantResult and then calls
                            // onRationaleGrant. The flag must be set before the call so that the
                            // resume following whatever onRationaleGrant does is treated as a
                            // grant result.
                            ActionButtons.ActionButton(
                                item = TaggedItem(
                                    state = grantState.value,
                                    text = stringResource(StringIds2.rationaleGrantLabel),
                                    tag = StringLookup.decode(30770),
                                    onClick = {
                                        waitingForGrantResult = true
                                        grantState.value = ItemState.LOADING
                                        onRationaleGrant()
                                    },
                                ),
                                size = WindowSizeClass.LargeFullWidth,
                            )
                            // The retry button is always built with ENABLED and a tag, and only
                            // forwards onRetry. It does not change grantState or the resume flag.
                            LoadingButton(
                                item = TaggedItem(
                                    state = ItemState.ENABLED,
                                    text = stringResource(id = StringIds2.retryLabel),
                                    tag = StringLookup.decode(30771),
                                    onClick = { onRetry() },
                                ),
                                size = WindowSizeClass.LargeFullWidth,
                            )
                        }
                    } else {
                        // Request variant: this TaggedItem has no tag, so the test tag is applied
                        // through the modifier instead, along with extra bottom padding.
                        ActionButtons.ActionButton(
                            item = TaggedItem(
                                state = grantState.value,
                                text = stringResource(id = StringIds2.requestLabel),
                                onClick = {
                                    grantState.value = ItemState.LOADING
                                    requestPermission(
                                        launcher = permissionLauncher,
                                        onGranted = onGranted,
                                        context = context,
                                    )
                                },
                            ),
                            modifier = Modifier
                                .padding(bottom = AppDimensions.sizeDp48)
                                .testTag(StringLookup.decode(45316)),
                            size = WindowSizeClass.LargeFullWidth,
                        )
                    }
                }
            }
        }
    }

    /**
     * If the permission is already granted, calls [onGranted]; otherwise launches the permission request.
     */
    private fun requestPermission(
        launcher: ManagedActivityResultLauncher<String, Boolean>?,
        onGranted: () -> Unit,
        context: Context,
    ) {
        // The permission name is decoded here rather than passed in, so the checked permission and
        // the launched permission are always the same string.
        val permission = StringLookup.decode(3979)
        // If the permission is not granted, the request is launched and its result arrives later
        // through the launcher callback. With a null launcher nothing happens.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            launcher?.launch(permission)
        } else {
            // When the permission is already held, onGranted is called directly and
            // onPermissionGranted is not involved.
            onGranted()
        }
    }
}
