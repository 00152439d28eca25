/*
 * On effect disposal, clears the weak view-model reference, calls stop, then passes null to
 * setVideoRecorder when a recorder manager exists.
 */
package com.welrora.vision.internal

import androidx.compose.runtime.DisposableEffectResult

import java.lang.ref.WeakReference

internal class PreviewDisposable(
    private val viewModelRef: WeakReference<out VisionViewModel<*>>,
    private val viewModel: VisionViewModel<*>
) : DisposableEffectResult {
    override fun dispose() {
        viewModelRef.clear()
        viewModel.stop()
        viewModel.mediaRecorderManager?.setVideoRecorder(null)
    }
}
