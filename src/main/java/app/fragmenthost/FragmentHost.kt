/*
 * Shows a document scan screen in one of two ways. With a HelperHandle, ScanProgressContent drives
 * the caller's content from a ProgressTracker's progress flow. Without one, a ScanFragment is
 * hosted through app.ui.util.FragmentHost, using a FragmentFactory built from the same callbacks.
 * In both cases the created ClickEvent goes to onCreated so the caller can control capture.
 */
package app.fragmenthost

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.model16.DocumentType
import app.state5.CaptureErrorModel
import app.state5.CaptureOptions
import app.state5.CapturedPage
import app.state5.DocumentPageModel
import app.state5.ResultModel
import app.state5.SelectionKey
import app.ui.screen2.ScreenOnEffects
import documents.DocumentTypeMapper

object FragmentHost {

    // Call the app.ui.util.FragmentHost directly to show the ScanFragment
    @Composable
    fun PassportScreen(
        type: DocumentType,
        content: @Composable (CaptureOptions?, List<CapturedPage>) -> Unit,
        onResults: (DocumentPageModel, Map<String, Any>, CaptureOptions?) -> Unit,
        onFailure: (SelectionKey, Map<String, Any>) -> Unit,
        onError: (ResultModel) -> Unit,
        onResult: (CaptureErrorModel, Map<String, Any>) -> Unit,
        onCreated: (ClickEvent) -> Unit,
        helper: HelperHandle? = null,
    ) {
        // A non-null helper selects the path without a fragment; only onResults, onError and
        // onCreated reach it, while onFailure and onResult are used only by the fragment.
        if (helper != null) {
            ScanProgressContent(type, content, onResults, onError, onCreated, helper)
        } else {
            val factory: FragmentFactory = object : FragmentFactory() {
                // Every instantiate call returns a new ScanFragment, whatever className is asked
                // for, and reports it to onCreated before returning it.
                override fun instantiate(
                    classLoader: ClassLoader,
                    className: String,
                ): Fragment {
                    val fragment = buildFragment(type, content, onError, onResult, onResults, onFailure)
                    onCreated(fragment)
                    return fragment
                }
            }

            app.ui.util.FragmentHost(Modifier.fillMaxSize(), fragmentFactory = factory, onAttach = DelayedFragmentAdder)
        }

        // This runs after either branch, so both paths keep the screen on while this composable is
        // shown.
        ScreenOnEffects.KeepScreenOnComposable()
    }

    @Composable
    fun ScanProgressContent(
        type: DocumentType,
        content: @Composable (CaptureOptions?, List<CapturedPage>) -> Unit,
        onResults: (
            DocumentPageModel,
            Map<String, Any>,
            CaptureOptions?,
        ) -> Unit,
        onError: (ResultModel) -> Unit,
        onCreated: (ClickEvent) -> Unit,
        helper: HelperHandle? = null,
    ) {
        val coroutineScope = rememberCoroutineScope()

        // With no keys, the tracker is built and passed to onCreated once per composition; later
        // changes to type or helper do not recreate it.
        remember {
            val progressTracker = ProgressTracker(type, coroutineScope, helper, onResults, onError)
            onCreated(progressTracker)
            progressTracker
        }.getProgress().collectAsState().value.let {
            // Each new progress value recomposes and calls content with that value and an empty
            // page list.
            content(it, emptyList())
        }
    }

    /**
     * Converts the model DocumentType with DocumentTypeMapper before ScanFragment.create, whose
     * parameter order differs from this method's.
     */
    private fun buildFragment(
        type: DocumentType,
        content: @Composable (CaptureOptions?, List<CapturedPage>) -> Unit,
        onError: (ResultModel) -> Unit,
        onResult: (CaptureErrorModel, Map<String, Any>) -> Unit,
        onResults: (
            DocumentPageModel,
            Map<String, Any>,
            CaptureOptions?,
        ) -> Unit,
        onFailure: (SelectionKey, Map<String, Any>) -> Unit,
    ) = ScanFragment.create(
        DocumentTypeMapper.toDocumentType(type),
        content,
        onError,
        onResult,
        onResults,
        onFailure
    )
}
