/*
 * Shows a face-challenge screen in one of two ways, chosen by whether a DialogState is passed.
 * With one, a PageStateHolder feeds ChallengeModel values into content on a timer and only an
 * ImagePairModel result reaches step. Without one, a FragmentHost builds a HeadTurnFragment
 * through a FragmentFactory and hands it the content, step and onEvent callbacks. Either way the
 * created BoundsListener goes to onCreated, and the screen-on effect runs.
 */
package app.fragmenthost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.state5.ChallengeModel
import app.state5.DismissScope
import app.state5.FaceGuidanceState
import app.state5.ImagePairModel
import app.ui.screen2.ScreenOnEffects
import app.ui.util.FragmentHost
import kotlin.jvm.internal.Ref

@Composable
public fun fragmentHost(
    content: @Composable (ChallengeModel?, List<FaceGuidanceState>) -> Unit,
    step: (ImagePairModel, SessionData) -> Unit,
    onEvent: (DismissScope, SessionData) -> Unit,
    onCreated: (BoundsListener) -> Unit,
    dialogState: DialogState? = null
) {
    // On this path onEvent is never passed on, so no dismissal is reported.
    if (dialogState != null) {
        collectStateContent(
            content,
            step,
            onCreated,
            dialogState,
        )
    } else {
        FragmentHost(
            fragmentFactory = object : FragmentFactory() {
                // The className is ignored, so each instantiate call returns a new
                // HeadTurnFragment, which onCreated sees before the factory returns it.
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                    return createFragment(content, step, onEvent).also(onCreated)
                }
            },
            onAttach = FragmentAttacher,
        )
    }
    ScreenOnEffects.KeepScreenOnComposable()
}

@Composable
private fun collectStateContent(
    content: @Composable (ChallengeModel?, List<FaceGuidanceState>) -> Unit,
    step: (ImagePairModel, SessionData) -> Unit,
    onCreated: (BoundsListener) -> Unit,
    dialogState: DialogState
) {
    val outerScope = rememberCoroutineScope()
    // Because the holder is remembered, only the IntRef from the first composition reaches it and
    // keeps counting.
    val counter = Ref.IntRef()
    counter.element = remember { 0 }
    val stateHolder = remember {

        PageStateHolder(
            scope = outerScope,
            dialogState = dialogState,
            ref = counter,
            // The simulated run ends with no image pair; only a real pair reaches step.
            step = { result: Any, session: SessionData -> (result as? ImagePairModel)?.let { step(it, session) } },
        ).also(onCreated)
    }

    // Each emission recomposes content, which always gets an empty guidance list here.
    val state by stateHolder.getState().collectAsState()
    content(state, emptyList())
    // The constant key starts loading once per entry into composition, not on every recomposition.
    LaunchedEffect(true) {
        stateHolder.startLoading()
    }
}

private fun newFragmentHolder(
    content: @Composable (ChallengeModel?, List<FaceGuidanceState>) -> Unit,
    step: (ImagePairModel, SessionData) -> Unit,
    onEvent: (DismissScope, SessionData) -> Unit,
): HeadTurnFragment {
    return HeadTurnFragment.createScreen(
        renderer = content,
        resultHandler = step,
        errorHandler = onEvent
    )
}

private fun createFragment(
    content: @Composable (ChallengeModel?, List<FaceGuidanceState>) -> Unit,
    step: (ImagePairModel, SessionData) -> Unit,
    onEvent: (DismissScope, SessionData) -> Unit
): HeadTurnFragment {
    return newFragmentHolder(content, step, onEvent)
}
