/*
 * Holds ready-made composable lambdas for the browser package: one draws a black box, and the
 * other calls BrowserContent with callbacks that ignore their arguments. Each callback is a Kotlin
 * object that implements a function type, so the same shared instance is passed on every
 * composition instead of a new lambda. Both lambdas are vars, so any code that can reach them may
 * replace them, and readers get whatever was assigned last.
 */
package app.browser

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.fragmenthost.BoundsListener
import app.fragmenthost.SessionData
import app.state5.DismissScope
import app.state5.FaceGuidanceState
import app.state5.ImagePairModel

/**
 * Composable singletons: a black full-screen box and a browser screen with no-op callbacks.
 */
 object PreviewComposables {
     object BlackBoxComposable {
         @Composable operator fun invoke() {
             // fillMaxSize takes all the space the parent allows, so the black area is exactly as
             // large as the incoming constraints.
             Box(Modifier.fillMaxSize().background(Color.Black))
         }
     }
     var blackBoxLambda : @Composable (() -> Unit) = { BlackBoxComposable() }
     /**
      * Every nested callback object has an empty body, so all events from BrowserContent are
      * dropped and change nothing.
      */
     object SheetPreviewComposable {
         object SheetEmptyAction : (() -> Unit) { override fun invoke() {} }
         object StateChangeCallback : (BoundsListener) -> Unit { override fun invoke(state: BoundsListener) {} }
         object ItemSelectCallback : (ImagePairModel, SessionData) -> Unit {
             override fun invoke(item: ImagePairModel, session: SessionData) {}
         }
         object DismissCallback : (DismissScope, SessionData) -> Unit {
             override fun invoke(scope: DismissScope, session: SessionData) {}
         }
         object ValueChangeCallback : (FaceGuidanceState) -> Unit { override fun invoke(state: FaceGuidanceState) {} }
         object BoundsCallback : (Rect) -> Unit {
             override fun invoke(bounds: Rect) {}
         }
         @Composable operator fun invoke() {
             // Passes false for the expiration-reload flag and null for its session-start
             // counterpart, alongside the six no-op callbacks.
             BrowserContent(
                 onRefresh = SheetEmptyAction,
                 onNavigation = StateChangeCallback,
                 onEvent = ItemSelectCallback,
                 onUpdate = DismissCallback,
                 onMessage = ValueChangeCallback,
                 onBounds = BoundsCallback,
                 addReloadOnSessionExpiration = false,
                 addReloadOnSessionExpirationSessionStartNotFound = null
             )
         }
     }
     /**
      * Like blackBoxLambda, its default calls the object's invoke operator, and assigning it
      * changes what later readers compose.
      */
     var sheetLambda  : @Composable (() -> Unit) = { SheetPreviewComposable() }
 }
