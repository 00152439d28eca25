/*
 * Two composables draw a selfie-scan screen. BrowserScreen wraps BrowserContent in
 * ShowConfirmDialog and binds each callback to a view model method. BrowserContent hosts
 * fragmentHost, which supplies the current ChallengeModel and guidance list to draw, reports image
 * pairs through step, and hands over a BoundsListener once created. The first image pair flips a
 * remembered flag that SelfieContent receives as isFaceInCamera. When the mock flag is set, a
 * helper is built by reflection once per composition and passed to r_2.a.
 */
package app.browser

import android.content.Context
import android.graphics.Rect
import androidx.appcompat.app.r_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.toRect
import app.ui.dialog.ShowConfirmDialog
import app.fragmenthost.BoundsListener
import app.fragmenthost.DialogState
import app.fragmenthost.SessionData
import app.fragmenthost.fragmentHost
import kotlinx.coroutines.Dispatchers
import app.face.overlay.SelfieContent
import identification.selfiescan.SelfieScanViewModel
import app.state5.ChallengeModel
import app.state5.DismissScope
import app.state5.FaceGuidanceState
import app.state5.ImagePairModel
import app.strings.StringLookup

@Composable
internal fun BrowserScreen(
    villainModel: SelfieScanViewModel,
    mockEnabled: Boolean,
    cachePathParam: String,
    modifier: Modifier = Modifier
) {
    // The arguments after the content lambda are positional, so swapping resetCapture and
    // onAnalysisComplete would change which dialog parameter each one fills.
    ShowConfirmDialog(
        {
            // onAnalysisComplete is wired both here, where it reaches SelfieContent's
            // onMessageClick, and as the dialog's last argument, so both paths run the same view
            // model method.
            BrowserContent(
                onRefresh = villainModel::onAnalysisComplete,
                onNavigation = villainModel::attachFrameAnalyzer,
                onEvent = villainModel::startAnalysis,
                onUpdate = villainModel::onAnalysisFailed,
                onMessage = villainModel::onFaceFeedback,
                onBounds = villainModel::updateFrameRect,
                addReloadOnSessionExpiration = mockEnabled,
                addReloadOnSessionExpirationSessionStartNotFound = cachePathParam,
                modifier = modifier
            )
        },
        BrowserScreenSingletons.dialogLambda,
        villainModel::resetCapture,
        villainModel::onAnalysisComplete
    )
}

@Composable
internal fun BrowserContent(
    onRefresh: () -> Unit,
    onNavigation: (BoundsListener) -> Unit,
    onEvent: (ImagePairModel, SessionData) -> Unit,
    onUpdate: (DismissScope, SessionData) -> Unit,
    onMessage: (FaceGuidanceState) -> Unit,
    onBounds: (Rect) -> Unit,
    addReloadOnSessionExpiration: Boolean,
    addReloadOnSessionExpirationSessionStartNotFound: String?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Starts false and is set true in step; nothing here sets it back to false, so it stays true
    // after the first image pair.
    var analysisCaptured by remember { mutableStateOf(false) }

    // remember has no keys, so the helper is built only on first composition; later changes to the
    // flag or path are ignored until this composable leaves and re-enters composition.
    val reloader = remember {
        createAndRegisterHelper(
            context, addReloadOnSessionExpiration, addReloadOnSessionExpirationSessionStartNotFound
        )
    }
    // This call runs on every recomposition, not only when the helper is created.
    r_2.a(reloader)

    val safeAreaPadding = WindowInsets.statusBars.asPaddingValues()
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // fragmentHost drives the screen: content is recomposed with each new challenge or message
        // list, and step runs once per captured image pair before onEvent forwards it.
        fragmentHost(
            content = { challenge: ChallengeModel?, messages: List<FaceGuidanceState> ->
                challenge?.let {
                    // With no challenge, a half-transparent black box fills the width instead; the
                    // caller's modifier is applied only to that fallback box.
                    SelfieContent(
                        challenge = it,
                        guidance = messages,
                        isFaceInCamera = analysisCaptured,
                        onCutoutChange = { cutout -> cutout?.toRect()?.let(onBounds) },
                        onMessageClick = onRefresh,
                        padding = safeAreaPadding
                    )
                } ?: Box(modifier.fillMaxWidth().background(Black.copy(alpha = .5f)))
                LaunchedEffect(messages) {
                    // Keyed on the list, so it reruns whenever messages change; only the newest
                    // entry is forwarded, e.g. [A, B] sends B, and an empty list sends nothing.
                    messages.lastOrNull()?.let {
                        onMessage.invoke(it)
                    }
                }
            },
            step = { imagePairs: ImagePairModel, sessionData: SessionData ->
                analysisCaptured = true
                onEvent(imagePairs, sessionData)
            },
            onEvent = onUpdate,
            onCreated = { boundsListener: BoundsListener -> onNavigation(boundsListener) },
            null,
        )
    }
}

// The helper is only constructed reflectively for its side effects; the result is always null.
private fun createAndRegisterHelper(
    context: Context,
    addReloadOnSessionExpiration: Boolean,
    addReloadOnSessionExpirationSessionStartNotFound: String?
): DialogState? {
    // With the flag off, no class is loaded at all.
    return if (addReloadOnSessionExpiration) {
        // Class.forName throws if the looked-up class is absent, and that exception escapes the
        // remember block and the composition.
        val helperClass = Class.forName(StringLookup.decode(25281))
        // first() throws on a class with no public constructors; the arguments below must match
        // that constructor's order: Context, the nullable path, then a lambda yielding
        // Dispatchers.IO.
        val constructor =
            helperClass.constructors.first()
        val helper =
            constructor.newInstance(
                context,
                addReloadOnSessionExpirationSessionStartNotFound,
                { Dispatchers.IO }
            ) as DialogState
        // The helper is handed to r_2.a immediately after construction and is not kept.
        r_2.a(helper)
        null
    } else {
        null
    }
}
