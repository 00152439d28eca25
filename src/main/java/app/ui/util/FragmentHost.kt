package app.ui.util

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment

/**
 * A host for fragments.
 *
 * @param modifier The modifier to apply to the fragment host.
 * @param idGenerator A function that generates a unique ID for the fragment container view.
 * @param fragmentFactory The fragment factory to use to instantiate the fragment.
 * @param visible Whether the fragment host should be visible.
 * @param removeFragment Whether the fragment should be removed from the fragment manager.
 * @param onAttach Called with the fragment manager and the container view id once the container view is created.
 */
@Composable
fun FragmentHost(
    modifier: Modifier = Modifier,
    idGenerator: () -> Int = View::generateViewId,
    fragmentFactory: FragmentFactory? = null,
    visible: Boolean = true,
    removeFragment: Boolean = false,
    onAttach: (FragmentManager, Int) -> Unit
) {
    val view = LocalView.current
    // findFragment throws IllegalStateException when the view is not inside a fragment, so null
    // means the host sits directly in an activity.
    val fragment = remember(view) {
        try {
            view.findFragment<Fragment>()
        } catch (_: IllegalStateException) {
            null
        }
    }

    // Saved across recreation so a restored fragment finds a container with the same id it was
    // attached to.
    val fragmentIdPreservedKey = rememberSaveable { mutableIntStateOf(idGenerator()) }
    val containerViewState = remember { mutableStateOf<FragmentContainerView?>(null) }

    // Holds the activity's own FragmentFactory while a custom one is in use,
    // so it can be restored when this host is disposed.
    val factoryKey = remember { mutableStateOf<FragmentFactory?>(null) }
    val factoryRegistered = fragmentFactory != null

    val context = LocalContext.current
    // Rebuilt only when the hosting view changes; the container id stays the same because it comes
    // from saved state.
    val factory = remember<(Context) -> FragmentContainerView>(view) {
        {
            FragmentContainerView(it).also { containerView ->
                containerView.id = fragmentIdPreservedKey.intValue
                val containingFragmentManager = when (it) {
                    is FragmentActivity -> {
                        val fragmentManager = it.supportFragmentManager
                        if (factoryRegistered) {
                            // Captures the activity's factory before it is replaced, and only when
                            // a custom one will replace it.
                            factoryKey.value = fragmentManager.fragmentFactory
                        }
                        fragmentManager
                    }

                    else -> null
                }

                // Prefers the enclosing fragment's child manager, so nested hosts do not add
                // fragments to the activity directly.
                val selfFragmentManager = fragment?.childFragmentManager ?: containingFragmentManager

                // If a custom FragmentFactory is provided, set it on the fragment manager
                if (fragmentFactory != null) {
                    selfFragmentManager?.fragmentFactory = fragmentFactory
                }

                // Committing a transaction after state is saved throws, so onAttach is skipped
                // then.
                if (selfFragmentManager != null
                    && !selfFragmentManager.isStateSaved
                ) {
                    onAttach(selfFragmentManager, containerView.id)
                }

                containerViewState.value = containerView
            }
        }
    }

    // Keyed on Unit, so the factory is restored only once, when this host leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // When using a custom FragmentFactory, it leaks to the parent activity if we don't
            // explicitly reset it back to the original factory.
            val hostFactory = factoryKey.value
            if (hostFactory != null) {
                (context as? FragmentActivity)?.supportFragmentManager?.fragmentFactory =
                    hostFactory
            }
        }
    }

    AndroidView(
        factory,
        modifier,
        update = {},
    )

    // Remove the fragment if the view is disposed.
    DisposableEffect(view, context, containerViewState) {
        onDispose {
            // Resolves the manager the same way as at creation so it finds the fragment that
            // onAttach added.
            val fm = fragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager

            fm?.findFragmentById(containerViewState.value?.id ?: 0)?.let {
                // Removal is skipped after state is saved, since commit would throw.
                if (!fm.isStateSaved) {
                    fm.beginTransaction().remove(it).commit()
                }
            }
        }
    }

    // Remove the fragment when requested.
    LaunchedEffect(removeFragment) {
        // Only a change to true removes; switching back to false does not re-add the fragment.
        if (removeFragment) {
            val fm = fragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager

            fm?.findFragmentById(containerViewState.value?.id ?: 0)?.let {
                if (!fm.isStateSaved) {
                    fm.beginTransaction().remove(it).commit()
                }
            }
        }
    }

    // GONE also drops the container from layout, not just from drawing.
    LaunchedEffect(visible) {
        // Hide the fragment container if the fragment is not visible.
        containerViewState.value?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
